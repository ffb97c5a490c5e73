/*
 * Binds a list of apply records to list rows. Each row shows a start date and an end date, each
 * tagged morning or afternoon, plus a content text and a status icon. The list must be set through
 * setApplyListResponseBeanList before the adapter is attached to a list view, because getCount
 * reads its size with no null check. getView inflates a row only when no recycled view is passed
 * in. It keeps the row's child views in a ViewHolder stored as the view's tag, so later reuse
 * skips the findViewById lookups.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.ApplyListResponseBean;
import com.xr.xyls.utils.DateUtil;

import java.util.List;

/**
 * @ClassName : ApplyAdapter.java
 * @Funcation : 申请
 */
public class ApplyAdapter extends BaseAdapter{


    private Context context;
    private LayoutInflater mInflater;
    private int layout;
    /**
     * Backing rows. The adapter keeps the reference it was given, so later changes to that list
     * reach the rows only when the list view rebinds them.
     */
    private List<ApplyListResponseBean> applyListResponseBeanList;

    public ApplyAdapter(Context context,int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<ApplyListResponseBean> getApplyListResponseBeanList() {
        return applyListResponseBeanList;
    }

    public void setApplyListResponseBeanList(List<ApplyListResponseBean> applyListResponseBeanList) {
        this.applyListResponseBeanList = applyListResponseBeanList;
    }

    @Override
    public int getCount() {
        return applyListResponseBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the record, so a caller that needs the
        // record must index the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout,null);
            holder.startTime = (TextView) convertView.findViewById(R.id.startTime);
            holder.endTime = (TextView) convertView.findViewById(R.id.endTime);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.state = (ImageView) convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // A start-time type of "1" labels the date as morning. Any other value, null included,
            // falls through to afternoon.
            if("1".equals(applyListResponseBeanList.get(position).getStarttimetype())){//1为上午，2为下午
                holder.startTime.setText(DateUtil.toLongYMD(applyListResponseBeanList.get(position).getStarttime()) + "  上午");
            } else {
                holder.startTime.setText(DateUtil.toLongYMD(applyListResponseBeanList.get(position).getStarttime()) + "  下午");
            }

            if("1".equals(applyListResponseBeanList.get(position).getEndtimetype())){//1为上午，2为下午
                holder.endTime.setText(DateUtil.toLongYMD(applyListResponseBeanList.get(position).getEndtime()) + "  上午");
            } else {
                holder.endTime.setText(DateUtil.toLongYMD(applyListResponseBeanList.get(position).getEndtime()) + "  下午");
            }
        } catch (Exception e) {
            // A failing date conversion is only logged, and the content and status below are still
            // bound for this row.
            e.printStackTrace();
        }

        holder.content.setText(applyListResponseBeanList.get(position).getContent());
        // Status "1" gets the uncheck icon and "2" gets the pass icon. Every other value,
        // including null, gets unpass.
        if ("1".equals(applyListResponseBeanList.get(position).getStatus())) {//1申请审核中；2已通过；3未通过
            holder.state.setImageResource(R.mipmap.uncheck);
        } else if ("2".equals(applyListResponseBeanList.get(position).getStatus())) {
            holder.state.setImageResource(R.mipmap.pass);
        } else {
            holder.state.setImageResource(R.mipmap.unpass);
        }
        return convertView;
    }

    /**
     * Caches the four child views of one inflated row. It is created once per inflation and found
     * again through the view tag.
     */
    public class ViewHolder {
        private TextView startTime;
        private TextView endTime;
        private TextView content;
        private ImageView state;
    }

}
