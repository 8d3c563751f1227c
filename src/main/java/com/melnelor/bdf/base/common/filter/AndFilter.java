/*
 * Combines child filters with logical AND and stops at the first child that rejects the value.
 */
package com.melnelor.bdf.base.common.filter;

import java.util.List;

/**
 * 组合Filter
 * 
 */
public class AndFilter<T> extends ListFilter<T> {

	public AndFilter() {
		super();
	}

	public AndFilter(List<Filter<T>> filters) {
		super(filters);
	}

	public AndFilter(Filter<T>... filters) {
		super(filters);
	}

	@Override
	public boolean accept(T data) {
		// With no children it returns false, not the vacuous true that the loop alone would give.
		if (filters.isEmpty()) {
			return false;
		}

		for (Filter<T> filter : filters) {
			if (!filter.accept(data)) {
				return false;
			}
		}

		return true;

	}

}
