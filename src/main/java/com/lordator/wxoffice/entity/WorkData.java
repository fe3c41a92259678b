/*
 * Carries a count kept as text, an int several and a list of ListFLBean items on top of Data, with
 * unchecked getters and setters.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

public class WorkData extends Data {
	/**
	 * 工作计划
	 */
	private String count;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	private int several;

	public int getSeveral() {
		return several;
	}

	public void setSeveral(int several) {
		this.several = several;
	}

	private List<ListFLBean> listFL;

	public List<ListFLBean> getListFL() {
		return listFL;
	}

	public void setListFL(List<ListFLBean> listFL) {
		this.listFL = listFL;
	}

}
