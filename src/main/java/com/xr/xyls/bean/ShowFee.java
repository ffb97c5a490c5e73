/*
 * Holds one selectable amount option together with its selected flag.
 */
package com.xr.xyls.bean;

/**
 * 充值金额选项
 */
public class ShowFee {
	private boolean isChoose;// 是否选中
	private Integer left;// 金额（元）

	public boolean isChoose() {
		return isChoose;
	}

	public void setIsChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	/**
	 * Returns a boxed Integer that stays null until setLeft is called, so unboxing it before then
	 * throws.
	 */
	public Integer getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}
}
