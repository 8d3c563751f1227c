package com.melnelor.bdf.framework.api.page;

import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * 分页结果，交由Spring Data的PageImpl实现
 * 
 */
public class PageImpl<T> extends org.springframework.data.domain.PageImpl<T> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param content 当前页数据
	 * @param pageable 分页请求
	 * @param total 总记录数
	 */
	public PageImpl(List<T> content, Pageable pageable, long total) {
		// Total counts records across all pages, and the total page count is derived from it.
		super(content, pageable, total);
	}

}
