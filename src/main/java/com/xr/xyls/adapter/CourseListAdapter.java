/*
 * Binds one day's course entries to list rows that show the period as start~end time, the subject,
 * the teacher and the classroom. setCourseDayResponseBeanList must run before the adapter is used,
 * since getCount dereferences the list without a null check. A row view is inflated only when the
 * list view passes no recycled view. Its text views are cached in a ViewHolder stored in the tag,
 * so rebinding just sets text.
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
import com.xr.xyls.net.response.CourseDayResponseBean;
import com.xr.xyls.utils.DateUtil;

import java.util.List;

/**
 * @ClassName : CourseListAdapter.java
 * @Funcation : 课程列表
 */
@SuppressLint("NewApi")
public class CourseListAdapter extends BaseAdapter{


    private Context context;
    private LayoutInflater mInflater;
    private int layout;
    private List<CourseDayResponseBean> courseDayResponseBeanList;

    public CourseListAdapter(Context context,int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<CourseDayResponseBean> getCourseDayResponseBeanList() {
        return courseDayResponseBeanList;
    }

    public void setCourseDayResponseBeanList(List<CourseDayResponseBean> courseDayResponseBeanList) {
        this.courseDayResponseBeanList = courseDayResponseBeanList;
    }

    @Override
    public int getCount() {
        return courseDayResponseBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the course bean.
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
            convertView = mInflater.inflate(layout,null);
            holder.courseTime = (TextView) convertView.findViewById(R.id.courseTime);
            holder.courseName = (TextView) convertView.findViewById(R.id.courseName);
            holder.courseTeacher = (TextView) convertView.findViewById(R.id.courseTeacher);
            holder.courseAddress = (TextView) convertView.findViewById(R.id.courseAddress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Characters 11 to 15 of the converted date-time are kept, which is the HH:mm part of a
        // yyyy-MM-dd HH:mm:ss string. Anything shorter than 16 characters throws here.
        String startTime = DateUtil.toLongYMDHMS(courseDayResponseBeanList.get(position).getStarttime()).substring(11,16);
        String endTime = DateUtil.toLongYMDHMS(courseDayResponseBeanList.get(position).getEndtime()).substring(11,16);
        holder.courseTime.setText(startTime + "~" + endTime);
        holder.courseName.setText(courseDayResponseBeanList.get(position).getSubjectname());
        holder.courseTeacher.setText(courseDayResponseBeanList.get(position).getTeachername());
        holder.courseAddress.setText(courseDayResponseBeanList.get(position).getClassroomname());
        return convertView;
    }

    /**
     * Holds the four text views of one inflated row, so reuse only rebinds text.
     */
    public class ViewHolder {
        private TextView courseTime;
        private TextView courseName;
        private TextView courseTeacher;
        private TextView courseAddress;
    }

}
