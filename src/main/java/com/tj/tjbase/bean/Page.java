/*
 * Holds a zero-based page number and a page size for paged loading. nextPage and rollBackPage step
 * the number under the object's own lock, and rollBackPage never takes it below 0.
 */
package com.tj.tjbase.bean;

/**
 * 用类表示分页模型
 * 
 */
public class Page {

	public static final int DEFAULT_FIRST_PAGE = 0;
	// 默认每页20条记录
	public static final int DEFAULT_PAGE_SIZE = 20;

	// 默认显示0页
	private Integer pageNo = DEFAULT_FIRST_PAGE;

	// 默认每页20条记录
	private int pageSize = DEFAULT_PAGE_SIZE;

	public Page() {
	}

	public Page(int pageSize) {
		// A size of 0 keeps the default, so new Page(0) pages by 20. Any other value is stored as
		// given, negative ones included.
		if (pageSize != 0) {
			this.pageSize = pageSize;
		}
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setFirstPage() {
		pageNo = DEFAULT_FIRST_PAGE;
	}

	public int getCurrentPage() {
		synchronized (this) {
			return pageNo;
		}
	}

	public void setCurrentPage(int currentPage) {
		synchronized (this) {
			pageNo = currentPage;
		}
	}

	public void nextPage() {
		synchronized (this) {
			pageNo = pageNo + 1;
		}
	}
	public void rollBackPage() {
		synchronized (this) {
			if(pageNo > DEFAULT_FIRST_PAGE){
				pageNo = pageNo -1;
			}
		}
	}

	/**
	 * 判断是否是第一页
	 */
	public boolean isFirstPage() {
		if (pageNo == 0) return true;
		return false;
	}

}
