/*
 * Binds a flat list of strings to list rows, one string per row, set as the row's content text
 * with no parsing or formatting. getView reuses row views through a ViewHolder kept in the view
 * tag.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xr.xyls.R;

import java.util.List;

/**
 * 成绩表格（每行六列，第一行为表头）
 */
public class RecordAdapter extends BaseAdapter {

    /**
     * Null until setStrList is called. getCount reads its size, so the list must be set before the
     * adapter is attached.
     */
    private List<String> strList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public RecordAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<String> getStrList() {
        return strList;
    }

    public void setStrList(List<String> strList) {
        this.strList = strList;
    }

    @Override
    public int getCount() {
        return strList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the string. Use getStrList().get(position) to get the cell
        // text.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row inflates the layout and finds content once. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String str = strList.get(position);
        holder.content.setText(str);
        return convertView;
    }

    public class ViewHolder {
        private TextView content;
    }
}
