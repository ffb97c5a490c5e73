/*
 * Shows order entries as rows of four text fields: the order value, name, department name and fee,
 * each copied straight from an OrderResponseBean with no formatting. The caller passes a row
 * layout and sets the list; the list view then drives getCount and getView. getView reuses a
 * ViewHolder kept in each row's tag, so view lookups happen once per inflated row.
 */
package com.xr.xyls.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.OrderResponseBean;

import java.util.List;

/**
 * 点餐
 */
@SuppressLint("NewApi")
public class OrderListAdapter extends BaseAdapter {

    /**
     * getCount and getView read this directly, so it has to be set to a non-null list before the
     * adapter is attached.
     */
    private List<OrderResponseBean> orderResponseBeanList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public OrderListAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<OrderResponseBean> getOrderResponseBeanList() {
        return orderResponseBeanList;
    }

    public void setOrderResponseBeanList(List<OrderResponseBean> orderResponseBeanList) {
        this.orderResponseBeanList = orderResponseBeanList;
    }

    @Override
    public int getCount() {
        return orderResponseBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the bean. Callers that need the record read it
        // from getOrderResponseBeanList() at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // The holder is built only when no recycled row is offered. Otherwise it comes back from
        // the tag set on the row's first inflation.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.seq = (TextView) convertView.findViewById(R.id.seq);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.yx = (TextView) convertView.findViewById(R.id.yx);
            holder.fee = (TextView) convertView.findViewById(R.id.fee);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All four fields are overwritten on every bind, so a recycled row shows nothing from its
        // previous record.
        holder.seq.setText(orderResponseBeanList.get(position).getOrder());
        holder.name.setText(orderResponseBeanList.get(position).getName());
        holder.yx.setText(orderResponseBeanList.get(position).getDeptname());
        holder.fee.setText(orderResponseBeanList.get(position).getFee());
        return convertView;
    }


    public class ViewHolder {
        private TextView seq;
        private TextView name;
        private TextView yx;
        private TextView fee;
    }
}
