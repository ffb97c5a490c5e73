/*
 * Binds a list of card records to rows that show the card number and its handling time, and offers
 * a report-loss button only for cards whose state is "1". The caller passes the row layout and a
 * CardManageInterface to the constructor, then sets the list. getView fills a ViewHolder cached in
 * each row and wires the button so that a click hands that row's card number to
 * CardManageInterface.loss. The list must be set before the adapter is attached, because getCount
 * reads its size directly.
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
import com.xr.xyls.net.response.CardResponseBean;
import com.xr.xyls.utils.DateUtil;

import java.util.List;

/**
 * 挂失卡片
 */
@SuppressLint("NewApi")
public class LoseAdapter extends BaseAdapter {

    /**
     * Backing rows for the list. getCount and getView index into it by position, so after
     * replacing or changing it the caller needs notifyDataSetChanged for the list to redraw.
     */
    private List<CardResponseBean> cardList;
    private int size;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;
    /**
     * Receives the card number when a row's button is clicked. The adapter itself only forwards
     * the number and does nothing else with the loss.
     */
    private CardManageInterface cardManageInterface;

    public LoseAdapter(Context context, int layout, CardManageInterface cardManageInterface) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cardManageInterface = cardManageInterface;
    }
    public List<CardResponseBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardResponseBean> cardList) {
        this.cardList = cardList;
    }


    @Override
    public int getCount() {
        return cardList.size();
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
        // Rows are looked up with findViewById only when freshly inflated. Recycled rows get their
        // holder back from the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.ok_bt = (TextView) convertView.findViewById(R.id.ok_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CardResponseBean cardResponseBean = cardList.get(position);
        holder.title.setText("卡号：" + cardResponseBean.getCardsn());
        holder.time.setText("办理时间：" + DateUtil.toLongYMDHMS(cardResponseBean.getOpentime()));
        // The bean's state is the receiver of equals, so a null state throws here. Any value other
        // than "1" hides the button; INVISIBLE keeps its space so rows stay aligned.
        if(cardResponseBean.getState().equals("1")){//状态为1才能挂失
            holder.ok_bt.setText("挂失");
            holder.ok_bt.setVisibility(View.VISIBLE);
        }else {
            holder.ok_bt.setVisibility(View.INVISIBLE);
        }
        // The card number is copied into a final local so the listener keeps this row's number.
        // The listener is replaced on every bind, so a recycled row never reports the card it
        // showed before.
        final String cardnoTmp = cardList.get(position).getCardsn();
        holder.ok_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardManageInterface.loss(cardnoTmp);
            }
        });
        return convertView;
    }


    public class ViewHolder {
        private TextView title;
        private TextView time;
        private TextView ok_bt;
    }

    /**
     * Implemented by the hosting screen to perform the loss report for the given card number.
     */
    public interface CardManageInterface {
        void loss(String cardNo);
    }

}
