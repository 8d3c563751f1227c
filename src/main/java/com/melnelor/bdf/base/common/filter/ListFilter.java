/*
 * Base for filters built from a mutable list of child filters, which subclasses read through the
 * protected field in accept. Each constructor copies its argument into a new ArrayList, so later
 * changes to the caller's list or array do not reach this filter.
 */
package com.melnelor.bdf.base.common.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 组合Filter
 * 
 */
public abstract class ListFilter<T> implements Filter<T> {

	protected final List<Filter<T>> filters;

	public ListFilter() {
		filters = new ArrayList<Filter<T>>();
	}

	public ListFilter(List<Filter<T>> filters) {
		// A null list yields an empty filter, while the varargs constructor throws on a null array
		// instead.
		if (filters == null) {
			this.filters = new ArrayList<Filter<T>>();
		} else {
			this.filters = new ArrayList<Filter<T>>(filters);
		}
	}

	public ListFilter(Filter<T>... filters) {
		if (filters == null) {
			throw new IllegalArgumentException("The filters must not be null");
		}
		this.filters = new ArrayList<Filter<T>>(Arrays.asList(filters));
	}

	public void addFilter(Filter<T> filter) {
		this.filters.add(filter);
	}

	public List<Filter<T>> getFilters() {
		// Returns the internal list itself, so edits made through it change this filter's
		// behaviour.
		return this.filters;
	}

	public boolean removeFilter(Filter<T> filter) {
		return this.filters.remove(filter);
	}

	public void setFilters(List<Filter<T>> filters) {
		// The list is cleared before copying, so passing the current getFilters() list leaves it
		// empty.
		this.filters.clear();
		this.filters.addAll(filters);
	}

}
