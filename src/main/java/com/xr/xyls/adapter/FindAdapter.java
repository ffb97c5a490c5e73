/*
 * Binds FindBean entries to list rows that show an icon, a name and a remark. Entries are set
 * through setFindList and read by position in getView. getView reuses row views through a
 * ViewHolder kept in the view tag, so findViewById runs only when a row is first inflated.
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
import com.xr.xyls.bean.FindBean;

import java.util.List;

/**
 * 发现列表
 */
public class FindAdapter extends BaseAdapter {

    /**
     * Null until setFindList is called. getCount reads its size, so the list must be set before
     * the adapter is attached.
     */
    private List<FindBean> findList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public FindAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<FindBean> getFindList() {
        return findList;
    }

    public void setFindList(List<FindBean> findList) {
        this.findList = findList;
    }

    @Override
    public int getCount() {
        return findList.size();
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
        // A new row inflates the layout and finds findIcon, name and remark once. A recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.findIcon = (ImageView) convertView.findViewById(R.id.findIcon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.remark = (TextView) convertView.findViewById(R.id.remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FindBean bean = findList.get(position);
        // getDrawable must return a valid drawable resource id, because it is passed straight to
        // setImageResource.
        holder.findIcon.setImageResource(bean.getDrawable());
        holder.name.setText(bean.getName());
        holder.remark.setText(bean.getRemark());
        return convertView;
    }

    public class ViewHolder {
        private ImageView findIcon;
        private TextView name;
        private TextView remark;
    }
}
