/*
 * Binds course attendance results to list rows. Each row shows the class period as start~end time,
 * the subject, teacher and classroom, and sign-in and sign-out status text. The list has to be set
 * with setCourseAttendList before the list view asks for rows, since getCount calls size on it
 * directly. A row is inflated only when no recycled view is supplied, and its child views are
 * cached in a ViewHolder kept as the view's tag.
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
import com.xr.xyls.net.response.CourseAttendResultResponseBean;
import com.xr.xyls.utils.DateUtil;

import java.util.List;

/**
 * @ClassName : CourseAttendListAdapter.java
 * @Funcation : 考勤列表
 */
@SuppressLint("NewApi")
public class CourseAttendListAdapter extends BaseAdapter{


    private Context context;
    private LayoutInflater mInflater;
    private int layout;
    private List<CourseAttendResultResponseBean> courseAttendList;

    public CourseAttendListAdapter(Context context,int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<CourseAttendResultResponseBean> getCourseAttendList() {
        return courseAttendList;
    }

    public void setCourseAttendList(List<CourseAttendResultResponseBean> courseAttendList) {
        this.courseAttendList = courseAttendList;
    }

    @Override
    public int getCount() {
        return courseAttendList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the result bean, so callers index
        // courseAttendList themselves.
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
            holder.signIn = (TextView) convertView.findViewById(R.id.signIn);
            holder.signOut = (TextView) convertView.findViewById(R.id.signOut);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // substring(11, 16) keeps characters 11 through 15 of the converted text, which is the
        // HH:mm part of a yyyy-MM-dd HH:mm:ss layout. A result shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        String startTime = DateUtil.toLongYMDHMS(courseAttendList.get(position).getStarttime()).substring(11, 16);
        String endTime = DateUtil.toLongYMDHMS(courseAttendList.get(position).getEndtime()).substring(11, 16);
        holder.courseTime.setText(startTime + "~" + endTime);
        holder.courseName.setText(courseAttendList.get(position).getSubjectname());
        holder.courseTeacher.setText(courseAttendList.get(position).getTeachername());
        holder.courseAddress.setText(courseAttendList.get(position).getClassroomname());

        //1签到，2已签到，3旷课


        holder.signIn.setText(courseAttendList.get(position).getOnstatus());
        // The sign-in status on the line above and the sign-out status here are shown exactly as
        // received. Codes such as 1, 2 or 3 are displayed as is rather than mapped to words.
        holder.signOut.setText(courseAttendList.get(position).getOffstatus());

        return convertView;
    }

    public class ViewHolder {
        private TextView courseTime;
        private TextView courseName;
        private TextView courseTeacher;
        private TextView courseAddress;
        private TextView signIn;
        private TextView signOut;
    }

}
