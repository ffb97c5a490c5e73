/*
 * Binds news and notice records to rows showing the title, a shortened publish time, the content,
 * an optional photo and a type badge. The caller creates it with a context and a row layout, then
 * sets the notice list. The list view then calls getView, which reuses a ViewHolder stored in each
 * row's tag so views are looked up once per inflated row. The photo is loaded through xUtils
 * BitmapUtils only when the record has a non-empty photo value; otherwise the image view is
 * removed from the layout.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.xr.xyls.R;
import com.xr.xyls.net.response.NoticeResponseBean;
import com.xr.xyls.utils.DateUtil;

import java.util.List;

/**
 * 公告通知
 */
public class NotificationAdapter extends BaseAdapter {

    /**
     * Must be set before the adapter is shown, because getCount calls size() on it with no null
     * check.
     */
    private List<NoticeResponseBean> noticeResponseBeanList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public NotificationAdapter(Context context, int layout) {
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
        // findViewById runs only for newly inflated rows. Recycled rows take the holder back from
        // the tag, so every field below must be overwritten on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.titleN = (TextView) convertView.findViewById(R.id.titleN);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.dateTime = (TextView) convertView.findViewById(R.id.dateTime);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleN.setText(noticeResponseBeanList.get(position).getTitle());
        String time = DateUtil.toLongYMDHMS(noticeResponseBeanList.get(position).getPublishtime());
        // Keeps only the five characters at indexes 5 to 9 of the formatted time. The formatted
        // string needs at least ten characters, or substring throws.
        holder.dateTime.setText(time.substring(5, 10));
        holder.content.setText(noticeResponseBeanList.get(position).getContent());
        if (!TextUtils.isEmpty(noticeResponseBeanList.get(position).getPhoto())) {
            holder.image.setVisibility(View.VISIBLE);
            // A new BitmapUtils is built on each bind of a row that has a photo. display then
            // loads the photo value into the image view.
            BitmapUtils bitmapUtils = new BitmapUtils(context);
            bitmapUtils.display(holder.image, noticeResponseBeanList.get(position).getPhoto());
        }else {
            // GONE rather than INVISIBLE, so rows without a photo collapse the image space.
            // Setting visibility in both branches keeps a recycled row from carrying over the
            // previous row's image state.
            holder.image.setVisibility(View.GONE);
        }
        // The literal is the receiver of equals, so a null type falls into the notice branch
        // instead of throwing. Each branch sets both the badge text and its background, so a
        // recycled row is fully redrawn.
        if ("1".equals(noticeResponseBeanList.get(position).getType())) {
            holder.type.setText("新闻");
            holder.type.setBackgroundResource(R.drawable.first_news_rad);
        } else {
            holder.type.setText("公告");
            holder.type.setBackgroundResource(R.drawable.first_notice_rad);
        }
        return convertView;
    }


    public class ViewHolder {
        private TextView titleN;
        private TextView type;
        private TextView dateTime;
        private ImageView image;
        private TextView content;
    }
}
