/*
 * Filter that accepts every value; TRUE is a shared raw-typed instance.
 */
package com.melnelor.bdf.base.common.filter;

/**
 * True 过滤器
 * 
 */
public class TrueFilter<T> implements Filter<T> {
	
	public static final TrueFilter TRUE = new TrueFilter();
	
	@Override
	public boolean accept(T data) {
		return true;
	}

}
