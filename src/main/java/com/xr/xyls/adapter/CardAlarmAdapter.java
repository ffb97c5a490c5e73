/*
 * Binds card notice records to list rows that show a type label, a formatted time, an amount and a
 * text. Records come in through setFindSchoolCardResponseList. getView looks each record up by
 * position, turns its numeric type string into one of four labels, and formats the time and fee.
 * Row views are reused through a ViewHolder kept in the view tag.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.FindSchoolCardResponse;
import com.xr.xyls.utils.AmountUtils;
import com.xr.xyls.utils.DateUtil;

import java.util.List;

/**
 * 校园卡速递（充值、消费提醒）
 */
public class CardAlarmAdapter extends BaseAdapter {

    /**
     * Null until the setter is called. getCount reads its size directly, so the list must be set
     * before the adapter is attached.
     */
    private List<FindSchoolCardResponse> findSchoolCardResponseList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public CardAlarmAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<FindSchoolCardResponse> getFindSchoolCardResponseList() {
        return findSchoolCardResponseList;
    }

    public void setFindSchoolCardResponseList(List<FindSchoolCardResponse> findSchoolCardResponseList) {
        this.findSchoolCardResponseList = findSchoolCardResponseList;
    }

    @Override
    public int getCount() {
        return findSchoolCardResponseList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row inflates the layout and finds the four TextViews once. A recycled row reuses
        // the holder from its tag. The layout must contain type, time, fee and content.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.fee = (TextView) convertView.findViewById(R.id.fee);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FindSchoolCardResponse bean = findSchoolCardResponseList.get(position);
        // The type string is parsed as an index into the four labels, so it must be "0" to "3".
        // For example, "1" gives 充值提醒 and "3" gives 消费提醒. Any other value throws before the row is
        // returned.
        holder.type.setText(new String[] { "余额不足提醒", "充值提醒", "补助提醒", "消费提醒" }[Integer.parseInt(bean.getType())]);
        holder.time.setText(DateUtil.toLongYMDHMS(bean.getTime()));
        try {
            // A formatting failure is caught here, so the row still renders with an empty amount
            // instead of failing the whole list.
            holder.fee.setText(AmountUtils.changeF2Y(bean.getFee()) + "元");
        } catch (Exception e) {
            e.printStackTrace();
            // Set to empty explicitly because a recycled row would otherwise keep the previous
            // record's amount.
            holder.fee.setText("");
        }
        holder.content.setText(bean.getContent());
        return convertView;
    }

    public class ViewHolder {
        private TextView type;
        private TextView time;
        private TextView fee;
        private TextView content;
    }
}
