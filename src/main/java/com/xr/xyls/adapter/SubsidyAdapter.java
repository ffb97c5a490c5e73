/*
 * Presents subsidy records as rows that tell the user how much subsidy is waiting, show the
 * creation time, and carry a status button. The amount passes through AmountUtils.changeF2Y before
 * it is placed in the sentence. The isdraw value picks the button's background and label. The
 * caller sets the list after construction, and getView reuses a ViewHolder kept in each row's tag.
 */
package com.xr.xyls.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.SubsidyResponseBean;
import com.xr.xyls.utils.AmountUtils;

import java.util.List;

/**
 * 补助领取
 */
@SuppressLint("NewApi")
public class SubsidyAdapter extends BaseAdapter {

    /**
     * Must be non-null before display, since getCount calls size() on it.
     */
    private List<SubsidyResponseBean> subsidyInfoList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public SubsidyAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<SubsidyResponseBean> getSubsidyInfoList() {
        return subsidyInfoList;
    }

    public void setSubsidyInfoList(List<SubsidyResponseBean> subsidyInfoList) {
        this.subsidyInfoList = subsidyInfoList;
    }

    @Override
    public int getCount() {
        return subsidyInfoList.size();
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            // The holder expects the ok_bt view to be a Button. A layout whose ok_bt is another
            // view type fails this cast when the row is first inflated.
            holder.ok = (Button) convertView.findViewById(R.id.ok_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A failure in the amount conversion is only printed. The title is then left as it was,
        // which on a recycled row is the previous record's text.
        try {
            holder.title.setText("您有" + AmountUtils.changeF2Y(subsidyInfoList.get(position).getFee()) + "元的补助尚未领取，请及时领取");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // createtime is shown exactly as received, with no formatting, unlike the amount above.
        holder.time.setText(subsidyInfoList.get(position).getCreatetime());
        // Only "1" and "2" change the button. Any other isdraw value, null included, leaves the
        // background and label from the inflated layout or from the row's earlier use.
        if ("1".equals(subsidyInfoList.get(position).getIsdraw())) {
            holder.ok.setBackgroundResource(R.drawable.subsidy_one);
            holder.ok.setText("未领取");
        } else if ("2".equals(subsidyInfoList.get(position).getIsdraw())) {
            holder.ok.setBackgroundResource(R.drawable.subsidy_two);
            holder.ok.setText("已领取");
        }
        return convertView;
    }


    public class ViewHolder {
        private TextView title;
        private TextView time;
        private Button ok;
    }
}
