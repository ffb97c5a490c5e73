/*
 * Binds notice records to list rows that show the title and a short slice of the publish time.
 * Records are set through setNoticeResponseBeanList and read by position in getView. getView
 * formats the time with DateUtil.toLongYMDHMS and reuses row views through a ViewHolder kept in
 * the view tag.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.NoticeResponseBean;
import com.xr.xyls.utils.DateUtil;

import java.util.List;

/**
 * 首页校园频道（前几条）
 */
public class DiscoveryAdapter extends BaseAdapter {

    /**
     * Null until the setter is called. getCount reads its size, so the list must be set before the
     * adapter is attached.
     */
    private List<NoticeResponseBean> noticeResponseBeanList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public DiscoveryAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<NoticeResponseBean> getNoticeResponseBeanList() {
        return noticeResponseBeanList;
    }

    public void setNoticeResponseBeanList(List<NoticeResponseBean> noticeResponseBeanList) {
        this.noticeResponseBeanList = noticeResponseBeanList;
    }

    @Override
    public int getCount() {
        return noticeResponseBeanList.size();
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
        // A new row inflates the layout and finds titleN and acttime once. A recycled row takes
        // the holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.titleN = (TextView) convertView.findViewById(R.id.titleN);
            holder.acttime = (TextView) convertView.findViewById(R.id.acttime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleN.setText(noticeResponseBeanList.get(position).getTitle());
        // The raw publish time is formatted first. The next line cuts the result down for display.
        String time = DateUtil.toLongYMDHMS(noticeResponseBeanList.get(position).getPublishtime());
        // Only the characters at index 5 through 9 are shown. The formatted string must therefore
        // be at least ten characters long, or substring throws.
        holder.acttime.setText(time.substring(5, 10));
        return convertView;
    }

    public class ViewHolder {
        private TextView titleN;
        private TextView acttime;
    }
}
