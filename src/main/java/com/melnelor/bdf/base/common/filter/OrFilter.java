/*
 * Combines child filters with logical OR and returns true at the first child that accepts; with no
 * children the loop never runs and the result is false.
 */
package com.melnelor.bdf.base.common.filter;

import java.util.List;

/**
 * 组合Filter
 * 
 */
public class OrFilter<T> extends ListFilter<T> {

	public OrFilter() {
		super();
	}

	public OrFilter(List<Filter<T>> filters) {
		super(filters);
	}

	public OrFilter(Filter<T>... filters) {
		super(filters);
	}

	@Override
	public boolean accept(T data) {

		for (Filter<T> filter : filters) {
			if (filter.accept(data))
				return true;
		}

		return false;

	}

}
