/*
 * Binds transaction records to list rows that show a kind label, a formatted time, the card number
 * and the amount. Records are set through setTradeList and read by position in getView. getView
 * maps the type code to a label and formats the time and fee. Row views are reused through a
 * ViewHolder kept in the view tag.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.TradeResponseBean;
import com.xr.xyls.utils.AmountUtils;
import com.xr.xyls.utils.DateUtil;

import java.util.List;

/**
 * 交易记录
 */
public class TradeAdapter extends BaseAdapter {

    /**
     * Null until setTradeList is called. getCount reads its size, so the list must be set before
     * the adapter is attached.
     */
    private List<TradeResponseBean> tradeList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public TradeAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<TradeResponseBean> getTradeList() {
        return tradeList;
    }

    public void setTradeList(List<TradeResponseBean> tradeList) {
        this.tradeList = tradeList;
    }

    @Override
    public int getCount() {
        return tradeList.size();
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
        // A new row inflates the layout and finds its four TextViews once. A recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.cardno = (TextView) convertView.findViewById(R.id.cardno);
            holder.fee = (TextView) convertView.findViewById(R.id.fee);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TradeResponseBean bean = tradeList.get(position);
        // Calling equals on the literal keeps a null type from throwing. "1" gives 充值 and "2"
        // gives 补助. Any other value, including null, falls through to 消费.
        if ("1".equals(bean.getType())) {
            holder.type.setText("充值");
        } else if ("2".equals(bean.getType())) {
            holder.type.setText("补助");
        } else {
            holder.type.setText("消费");
        }
        // The transfer time is formatted by DateUtil.toLongYMDHMS before display.
        holder.time.setText(DateUtil.toLongYMDHMS(bean.getTransfertime()));
        holder.cardno.setText("卡号：" + bean.getCardsn());
        try {
            // Formatted like the other amounts in this code, with the 元 suffix. A failure is
            // caught so one bad fee does not break the row.
            holder.fee.setText(AmountUtils.changeF2Y(bean.getFee()) + "元");
        } catch (Exception e) {
            e.printStackTrace();
            // Set to empty explicitly so a recycled row does not keep the previous record's
            // amount.
            holder.fee.setText("");
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView type;
        private TextView time;
        private TextView cardno;
        private TextView fee;
    }
}
