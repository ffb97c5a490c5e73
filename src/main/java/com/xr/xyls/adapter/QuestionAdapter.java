/*
 * Binds survey records to single-text rows that show only each record's title. Records are set
 * through setQuestionResponseBeanList and read by position in getView. getView reuses row views
 * through a ViewHolder kept in the view tag.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.QuestionResponseBean;

import java.util.List;

/**
 * 校园调查
 */
public class QuestionAdapter extends BaseAdapter {

    /**
     * Null until the setter is called. getCount reads its size directly, so the list must be set
     * before the adapter is attached to a ListView.
     */
    private List<QuestionResponseBean> questionResponseBeanList;
    private Context context;
    private int layout;//布局文件
    private LayoutInflater mInflater;

    public QuestionAdapter(Context context, int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<QuestionResponseBean> getQuestionResponseBeanList() {
        return questionResponseBeanList;
    }

    public void setQuestionResponseBeanList(List<QuestionResponseBean> questionResponseBeanList) {
        this.questionResponseBeanList = questionResponseBeanList;
    }

    @Override
    public int getCount() {
        return questionResponseBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record. Callers that need the record must index
        // getQuestionResponseBeanList() with it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row inflates the layout and finds titleN once. A recycled row takes the holder
        // from its tag. The layout must contain R.id.titleN.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            holder.titleN = (TextView) convertView.findViewById(R.id.titleN);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleN.setText(questionResponseBeanList.get(position).getTitle());
        return convertView;
    }

    public class ViewHolder {
        private TextView titleN;
    }
}
