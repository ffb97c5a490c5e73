/*
 * Binds course sessions to rows whose sign button, bell icon and path marker reflect two things:
 * whether the session is in its sign-in or sign-out phase, and the status of that phase. Only a
 * row whose current phase status is "1" gets a click listener. Clicking it reports the row
 * position through the SignManageInterface given to the constructor, and the implementer resolves
 * the session from the list. The list must be set with setCourseLists before use, since getCount
 * reads its size directly. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.xr.xyls.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.CourseAttendResponseBean;
import com.xr.xyls.utils.DateUtil;

import java.util.List;

/**
 * @ClassName : CourseSignAdapter.java
 * @Funcation : 课程签到
 */
@SuppressLint("NewApi")
public class CourseSignAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater mInflater;
    private int layout;
    private List<CourseAttendResponseBean> courseLists;
    private SignManageInterface signManageInterface;

    private int size;

    public CourseSignAdapter(Context context, int layout,SignManageInterface signManageInterface) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.signManageInterface = signManageInterface;
    }

    public List<CourseAttendResponseBean> getCourseLists() {
        return courseLists;
    }

    public void setCourseLists(List<CourseAttendResponseBean> courseLists) {
        this.courseLists = courseLists;
    }

    @Override
    public int getCount() {
        return courseLists.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(this.layout, null);
            holder.startTime = (TextView) convertView.findViewById(R.id.startTime);
            holder.signName = (TextView) convertView.findViewById(R.id.signName);
            holder.teacher = (TextView) convertView.findViewById(R.id.teacher);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.openTime = (TextView) convertView.findViewById(R.id.openTime);
            holder.sign_btn = (Button) convertView.findViewById(R.id.sign_btn);
            holder.pathIcon = (LinearLayout) convertView.findViewById(R.id.pathIcon);
            holder.bell = (ImageView) convertView.findViewById(R.id.bell);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Copy of position captured by the click listeners below, so each listener reports the row
        // it was bound for.
        final int id = position;
        // Only status "1" attaches a new listener. Without this reset, a recycled button on a row
        // in any other state would still call sign() with the position that view showed before.
        holder.sign_btn.setOnClickListener(null);// 复用的行先去掉原来那一行的签到监听
        // Sign type "1" selects the sign-in phase and reads onstatus. Any other value, null
        // included, takes the sign-out branch and reads offstatus.
        if ("1".equals(courseLists.get(position).getSigntype())) {//1为签到；2为签退

            // Status "1" is the only actionable case: the button and bell are shown, the path
            // marker turns green and the listener is attached.
            if ("1".equals(courseLists.get(position).getOnstatus())) {//1签到，2已签到，3旷课

                holder.sign_btn.setText("签到");
                holder.sign_btn.setVisibility(View.VISIBLE);
                holder.bell.setVisibility(View.VISIBLE);
                holder.pathIcon.setBackgroundResource(R.mipmap.path_icon_green);
                holder.sign_btn.setBackgroundResource(R.drawable.sign_rad);
                holder.sign_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        signManageInterface.sign(id);

                    }
                });

            } else if ("2".equals(courseLists.get(position).getOnstatus())) {

                // Already signed in: the button stays visible as a plain label with the inactive
                // background, the bell is hidden and no listener is set.
                holder.sign_btn.setText("已签到");
                holder.sign_btn.setVisibility(View.VISIBLE);
                holder.bell.setVisibility(View.GONE);
                holder.pathIcon.setBackgroundResource(R.mipmap.path_icon_lightgreen);
                holder.sign_btn.setBackgroundResource(R.drawable.subsidy_two);

            } else if ("3".equals(courseLists.get(position).getOnstatus())) {

                // This branch hides the button and bell but leaves their text and background
                // alone, since a hidden button shows neither.
                holder.sign_btn.setVisibility(View.GONE);
                holder.bell.setVisibility(View.GONE);
                holder.pathIcon.setBackgroundResource(R.mipmap.path_icon_lightgreen);

            } else {

                // Any other status, null included, shows the exempt label with the inactive look.
                holder.sign_btn.setText("免签到");
                holder.sign_btn.setVisibility(View.VISIBLE);
                holder.bell.setVisibility(View.GONE);
                holder.pathIcon.setBackgroundResource(R.mipmap.path_icon_lightgreen);
                holder.sign_btn.setBackgroundResource(R.drawable.subsidy_two);
            }
        } else {
            // Mirrors the sign-in branch using offstatus: "1" is actionable, "2" means already
            // signed out, "3" hides the button, and anything else shows exempt. Both phases call
            // the same sign(id), so the position alone does not tell which phase was tapped.
            if ("1".equals(courseLists.get(position).getOffstatus())) {//1签退，2已签退，3旷课
                holder.sign_btn.setText("签退");
                holder.sign_btn.setVisibility(View.VISIBLE);
                holder.bell.setVisibility(View.VISIBLE);
                holder.pathIcon.setBackgroundResource(R.mipmap.path_icon_green);
                holder.sign_btn.setBackgroundResource(R.drawable.sign_rad);
                holder.sign_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        signManageInterface.sign(id);

                    }
                });


            } else if ("2".equals(courseLists.get(position).getOffstatus())) {

                holder.sign_btn.setText("已签退");
                holder.sign_btn.setVisibility(View.VISIBLE);
                holder.bell.setVisibility(View.GONE);
                holder.pathIcon.setBackgroundResource(R.mipmap.path_icon_lightgreen);
                holder.sign_btn.setBackgroundResource(R.drawable.subsidy_two);

            } else if ("3".equals(courseLists.get(position).getOffstatus())) {

                holder.sign_btn.setVisibility(View.GONE);
                holder.bell.setVisibility(View.GONE);
                holder.pathIcon.setBackgroundResource(R.mipmap.path_icon_lightgreen);

            } else {

                holder.sign_btn.setText("免签退");
                holder.sign_btn.setVisibility(View.VISIBLE);
                holder.bell.setVisibility(View.GONE);
                holder.pathIcon.setBackgroundResource(R.mipmap.path_icon_lightgreen);
                holder.sign_btn.setBackgroundResource(R.drawable.subsidy_two);
            }


        }
        // Takes characters 11 to 15 of the converted date-time, the HH:mm part of a yyyy-MM-dd
        // HH:mm:ss string. A shorter string throws StringIndexOutOfBoundsException.
        String startTime = DateUtil.toLongYMDHMS(courseLists.get(position).getStarttime()).substring(11, 16);
        String endTime = DateUtil.toLongYMDHMS(courseLists.get(position).getEndtime()).substring(11, 16);
        holder.signName.setText(courseLists.get(position).getSubjectname());
        holder.teacher.setText(courseLists.get(position).getTeachername());
        holder.address.setText(courseLists.get(position).getClassroomname());
        holder.openTime.setText(startTime + "~" + endTime);
        // The startTime view gets only the start HH:mm, while openTime above gets the full
        // start~end range.
        holder.startTime.setText(startTime);
        return convertView;
    }

    public class ViewHolder {

        private TextView startTime, signName, teacher, address, openTime;
        private Button sign_btn;
        private LinearLayout pathIcon;
        private ImageView bell;

    }

    /**
     * Called for a tapped actionable sign button. The position indexes courseLists as it was at
     * bind time, so the list must not be replaced between binding and the click.
     */
    public interface SignManageInterface{
        void sign(int position);
    }

}
