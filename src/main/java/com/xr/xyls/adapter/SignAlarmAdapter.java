/*
 * Binds sign-in reminder records to list rows that show a title, a formatted time and a content
 * text. Records are set through setFindSignAlarmResponseList and read by position in getView.
 * getView passes the time through DateUtil.toLongYMDHMS and reuses row views through a ViewHolder
 * kept in the view tag.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.FindSignAlarmResponse;
import com.xr.xyls.utils.DateUtil;

import java.util.List;

/**
 * 签到提醒
 */
public class SignAlarmAdapter extends BaseAdapter {

    /**
     * Null until the setter is called. getCount reads its size, so the list must be set before the
     * adapter is attached.
     */
    private List<FindSignAlarmResponse> findSignAlarmResponseList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public SignAlarmAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<FindSignAlarmResponse> getFindSignAlarmResponseList() {
        return findSignAlarmResponseList;
    }

    public void setFindSignAlarmResponseList(List<FindSignAlarmResponse> findSignAlarmResponseList) {
        this.findSignAlarmResponseList = findSignAlarmResponseList;
    }

    @Override
    public int getCount() {
        return findSignAlarmResponseList.size();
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
        // A new row inflates the layout and finds title, time and content once. A recycled row
        // reuses the holder from its tag. The layout must contain all three ids.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FindSignAlarmResponse bean = findSignAlarmResponseList.get(position);
        holder.title.setText(bean.getTitle());
        // Only the time is transformed. Title and content are shown exactly as the record holds
        // them.
        holder.time.setText(DateUtil.toLongYMDHMS(bean.getTime()));
        holder.content.setText(bean.getContent());
        return convertView;
    }

    public class ViewHolder {
        private TextView title;
        private TextView time;
        private TextView content;
    }
}
