/*
 * Single-method predicate: accept tells whether a value passes.
 */
package com.melnelor.bdf.base.common.filter;

public interface Filter<T> {

	public boolean accept(T data);

}
