/*
 * Shows a task list in which each row holds the task name, its jifen value and a completion label.
 * The caller passes the row layout and sets the task list. The list view then calls getView, which
 * takes a cached ViewHolder from the row tag or builds one on first inflation. A finishstatus of
 * "1" is shown as not finished, and every other value, null included, as finished.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.TaskResponseBean;

import java.util.List;

/**
 * 任务列表
 */
public class TaskAdapter extends BaseAdapter {

    /**
     * Must be non-null before the adapter is attached, because getCount returns its size directly.
     */
    private List<TaskResponseBean> taskResponseBeanList;//任务数据
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public TaskAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<TaskResponseBean> getTaskResponseBeanList() {
        return taskResponseBeanList;
    }

    public void setTaskResponseBeanList(List<TaskResponseBean> taskResponseBeanList) {
        this.taskResponseBeanList = taskResponseBeanList;
    }

    @Override
    public int getCount() {
        return taskResponseBeanList.size();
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
        ViewHolder hold = null;
        // The holder is built and stored as the tag only for a new row. A recycled row reads it
        // back.
        if (convertView == null) {
            hold = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            hold.taskName = (TextView) convertView.findViewById(R.id.taskName);
            hold.jf = (TextView) convertView.findViewById(R.id.jf);
            hold.rateofprogress = (TextView) convertView.findViewById(R.id.rateofprogress);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }
        hold.taskName.setText(taskResponseBeanList.get(position).getTaskname());
        // getJifen's value is passed to setText as is, with no formatting.
        hold.jf.setText(taskResponseBeanList.get(position).getJifen());
        // The literal is the receiver of equals, so a null finishstatus takes the else branch and
        // reads as finished. Both branches set the label, so a recycled row never keeps an old
        // status.
        if ("1".equals(taskResponseBeanList.get(position).getFinishstatus())) {
            hold.rateofprogress.setText("未完成");
        } else {
            hold.rateofprogress.setText("已完成");
        }
        return convertView;
    }


    public class ViewHolder {
        private TextView taskName;
        private TextView rateofprogress;
        private TextView jf;
    }
}
