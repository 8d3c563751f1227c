/*
 * Abstract base that adds nothing to Filter, so subclasses must still implement accept.
 */
package com.melnelor.bdf.base.common.filter;

public abstract class AbstractFilter<T> implements Filter<T> {
}
