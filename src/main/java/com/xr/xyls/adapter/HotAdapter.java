/*
 * Binds activity records to list rows that show a title and an optional image. Records come in
 * through setHotResponseBeanList. getView shows the photo through xUtils BitmapUtils when the
 * record has one and hides the image view when it does not. Row views are reused through a
 * ViewHolder in the view tag.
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

import com.xr.xyls.R;
import com.lidroid.xutils.BitmapUtils;
import com.xr.xyls.net.response.HotResponseBean;

import java.util.List;

/**
 * 热门活动
 */
public class HotAdapter extends BaseAdapter {

    /**
     * Null until the setter is called. getCount reads its size, so the list must be set before the
     * adapter is attached.
     */
    private List<HotResponseBean> hotResponseBeanList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public HotAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<HotResponseBean> getHotResponseBeanList() {
        return hotResponseBeanList;
    }

    public void setHotResponseBeanList(List<HotResponseBean> hotResponseBeanList) {
        this.hotResponseBeanList = hotResponseBeanList;
    }

    @Override
    public int getCount() {
        return hotResponseBeanList.size();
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
        // A new row inflates the layout and finds titleN and image once. A recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.titleN = (TextView) convertView.findViewById(R.id.titleN);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleN.setText(hotResponseBeanList.get(position).getTitle());
        // TextUtils.isEmpty treats null and "" the same, so both hide the image.
        if (!TextUtils.isEmpty(hotResponseBeanList.get(position).getPhoto())) {
            holder.image.setVisibility(View.VISIBLE);
            // A new BitmapUtils is created on every bind of a row with a photo, using the context
            // passed to the constructor.
            BitmapUtils bitmapUtils = new BitmapUtils(context);
            bitmapUtils.display(holder.image, hotResponseBeanList.get(position).getPhoto());
        } else {
            // Set explicitly because a recycled row may still be VISIBLE from an earlier record
            // that had a photo.
            holder.image.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView titleN;
        private ImageView image;
    }
}
