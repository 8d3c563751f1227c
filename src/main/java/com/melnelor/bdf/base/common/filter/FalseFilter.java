/*
 * Filter that rejects every value; FALSE is a shared raw-typed instance.
 */
package com.melnelor.bdf.base.common.filter;

/**
 * false 过滤器
 * 
 */
public class FalseFilter<T> implements Filter<T> {
	
	public static final Filter FALSE = new FalseFilter();

	@Override
	public boolean accept(T data) {
		return false;
	}

}
