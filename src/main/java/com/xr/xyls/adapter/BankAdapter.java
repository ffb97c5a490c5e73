/*
 * Binds a list of bank entries to list rows, each row showing only the bank name. The list is
 * passed in through setBankList and read directly by getCount and getView. getView reuses row
 * views through a ViewHolder stored in each view's tag.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.BankResponseBean;

import java.util.List;

/**
 * 签约银行
 */
public class BankAdapter extends BaseAdapter {

    /**
     * Null until setBankList is called. getCount reads its size, so the list must be set before
     * the adapter is attached to a ListView.
     */
    private List<BankResponseBean> bankList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public BankAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        // The inflater is fetched once here and reused for every row that getView creates.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<BankResponseBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankResponseBean> bankList) {
        this.bankList = bankList;
    }

    @Override
    public int getCount() {
        return bankList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean. Code that needs the bank entry must index
        // getBankList() with the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row inflates the layout and looks up bankName once, then keeps it in the tag. A
        // recycled row reads the holder back and skips findViewById. The layout must contain
        // R.id.bankName.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.bankName = (TextView) convertView.findViewById(R.id.bankName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bankName.setText(bankList.get(position).getBankname());
        return convertView;
    }

    public class ViewHolder {
        private TextView bankName;
    }
}
