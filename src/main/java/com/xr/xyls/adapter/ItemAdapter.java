/*
 * Binds menu entries to views that show the entry name with an icon drawn above the text. The icon
 * is chosen from the entry's code. setMenuList must be called before the adapter is used because
 * getCount reads the list size directly. Each cell's single text view is cached in a ViewHolder
 * held in the view tag, so recycled views skip the lookup and only rebind the name and icon.
 */
package com.xr.xyls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xr.xyls.R;
import com.xr.xyls.net.response.MenuResponseBean;

import java.util.List;

/**
 * @ClassName : ItemAdapter.java
 * @Funcation : 首页menu
 */
public class ItemAdapter extends BaseAdapter{


    private Context context;
    private LayoutInflater mInflater;
    private int layout;
    private List<MenuResponseBean> menuList;
    public ItemAdapter(Context context,int layout) {
        this.layout = layout;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<MenuResponseBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuResponseBean> menuList) {
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the menu bean, so callers index menuList
        // themselves.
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
            holder.menuitem = (TextView) convertView.findViewById(R.id.menuitem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.menuitem.setText(menuList.get(position).getName());

        // Codes are compared as strings, one to one: "1001" maps to menu1 and so on up to "1011"
        // and menu11. The drawable goes in the top slot of the relative start, top, end and bottom
        // arguments, sized to its intrinsic bounds, so the icon sits above the name.
        if("1001".equals(menuList.get(position).getCode())){
            holder.menuitem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.menu1),null,null);
        }else if("1002".equals(menuList.get(position).getCode())){
            holder.menuitem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.menu2),null,null);
        }else if("1003".equals(menuList.get(position).getCode())){
            holder.menuitem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.menu3),null,null);
        }else if("1004".equals(menuList.get(position).getCode())){
            holder.menuitem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.menu4),null,null);
        }else if("1005".equals(menuList.get(position).getCode())){
            holder.menuitem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.menu5),null,null);
        }else if("1006".equals(menuList.get(position).getCode())){
            holder.menuitem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.menu6),null,null);
        }else if("1007".equals(menuList.get(position).getCode())){
            holder.menuitem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.menu7),null,null);
        }else if("1008".equals(menuList.get(position).getCode())){
            holder.menuitem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.menu8),null,null);
        }else if("1009".equals(menuList.get(position).getCode())){
            holder.menuitem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.menu9),null,null);
        }else if("1010".equals(menuList.get(position).getCode())){
            holder.menuitem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.menu10),null,null);
        }else if("1011".equals(menuList.get(position).getCode())){
            holder.menuitem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.menu11),null,null);
        }

        // A code outside "1001" to "1011", or a null code, sets no drawable. The text view's
        // compound drawables are then left as they were.
        return convertView;
    }

    /**
     * Holds the one menu text view of an inflated cell, so reuse skips findViewById.
     */
    public class ViewHolder {
        private TextView menuitem;
    }

}
