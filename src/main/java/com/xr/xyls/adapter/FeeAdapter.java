/*
 * Binds ShowFee entries to rows that show the entry's left value as text next to a unit label.
 * Both texts are coloured according to whether the entry is chosen. setFeeList must be called
 * before the adapter is used, since getCount reads the list size directly. Rows are recycled
 * through a ViewHolder kept as the view tag, so only text and colours are rebound per call.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.bean.ShowFee;

import java.util.List;

/**
 * 列表
 * @ClassName : FeeAdapter.java
 */

public class FeeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private int layout;
    private List<ShowFee> feeList;

    public FeeAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<ShowFee> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<ShowFee> feeList) {
        this.feeList = feeList;
    }

    @Override
    public int getCount() {
        return feeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the ShowFee entry.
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
            convertView = mInflater.inflate(layout, null);
            holder.chooseItem = (TextView) convertView.findViewById(R.id.feeItem);
            holder.yuan = (TextView) convertView.findViewById(R.id.yuan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getLeft() must not return null, since toString() is called on it directly.
        holder.chooseItem.setText(feeList.get(position).getLeft().toString());

        // Both branches set the colour of both texts, so a recycled row never keeps the chosen
        // colour of the entry it showed before.
        if (feeList.get(position).isChoose()){//是否选中
            holder.chooseItem.setTextColor(context.getResources().getColor(R.color.chooseColor));
            holder.yuan.setTextColor(context.getResources().getColor(R.color.chooseColor));
        }else {
            holder.chooseItem.setTextColor(context.getResources().getColor(R.color.unChooseColor));
            holder.yuan.setTextColor(context.getResources().getColor(R.color.unChooseColor));
        }

        return convertView;
    }

    /**
     * Holds the amount text and the unit label of one inflated row.
     */
    public class ViewHolder {
        private TextView chooseItem;
        private TextView yuan;

    }


}
