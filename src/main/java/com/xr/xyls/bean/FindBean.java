/*
 * Holds one entry for FindAdapter: an id, a name, an icon resource id and a remark, each with a
 * plain getter and setter.
 */
package com.xr.xyls.bean;

/**
 * 发现列表项
 */
public class FindBean {
	private int id;
	private String name;
	private int drawable;// 图标资源
	private String remark;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The value is passed unchanged to ImageView.setImageResource in FindAdapter, so it must be a
	 * resource id.
	 */
	public int getDrawable() {
		return drawable;
	}

	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
