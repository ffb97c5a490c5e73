/*
 * Lists attendance sign records as rows, each with an in or out icon and the formatted sign time
 * placed in either the in column or the out column. getView chooses the column by the record type:
 * "1" fills the in side, and any other value, null included, fills the out side. A ViewHolder
 * cached in each row's tag avoids repeated view lookups on recycled rows. The list must be set
 * before display, because getCount reads its size.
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
import com.xr.xyls.net.response.SchoolResultResponseBean;
import com.xr.xyls.utils.DateUtil;

import java.util.List;

/**
 * 考勤管理
 */
public class SignSchoolAdapter extends BaseAdapter {

    /**
     * Sign records in display order. Position n in the list is row n on screen.
     */
    private List<SchoolResultResponseBean> signSchoolList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public SignSchoolAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<SchoolResultResponseBean> getSignSchoolList() {
        return signSchoolList;
    }

    public void setSignSchoolList(List<SchoolResultResponseBean> signSchoolList) {
        this.signSchoolList = signSchoolList;
    }


    @Override
    public int getCount() {
        return signSchoolList.size();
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
        // The holder is created and tagged on first inflation. A recycled row reuses the holder
        // instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.inSchool = (TextView) convertView.findViewById(R.id.inSchool);
            holder.outSchool = (TextView) convertView.findViewById(R.id.outSchool);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The literal is the receiver of equals, which keeps a null type from throwing and sends
        // it to the out branch.
        if ("1".equals(signSchoolList.get(position).getType())) {
            holder.img.setImageResource(R.mipmap.inschool_s);
            holder.inSchool.setText(DateUtil.toLongYMDHMS(signSchoolList.get(position).getSigntime()));
            // The other column is cleared because of recycling: a reused row that showed an out
            // time would otherwise keep it beside the new in time.
            holder.outSchool.setText("");
        } else {
            holder.img.setImageResource(R.mipmap.outschool_s);
            holder.inSchool.setText("");
            // Mirrors the in branch: the out icon is shown, the in column is emptied, and the time
            // goes to the out column.
            holder.outSchool.setText(DateUtil.toLongYMDHMS(signSchoolList.get(position).getSigntime()));
        }
        return convertView;
    }


    public class ViewHolder {
        private TextView inSchool;
        private TextView outSchool;
        private ImageView img;
    }
}
