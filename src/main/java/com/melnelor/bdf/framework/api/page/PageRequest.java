package com.melnelor.bdf.framework.api.page;

/**
 * 分页请求，交由Spring Data的PageRequest实现
 * 
 */
public class PageRequest extends org.springframework.data.domain.PageRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * @param page 页码，从0开始
	 * @param size 每页记录数
	 */
	public PageRequest(int page, int size) {
		// Spring Data rejects a negative page or a size below one.
		super(page, size);
	}

}
