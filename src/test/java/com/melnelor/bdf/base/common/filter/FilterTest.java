/*
 * Checks how AndFilter, OrFilter and the constant filters combine predicates, using positive and
 * even lambdas over integers.
 */
package com.melnelor.bdf.base.common.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FilterTest {

	private final Filter<Integer> positive = n -> n > 0;
	private final Filter<Integer> even = n -> n % 2 == 0;

	@Test
	@SuppressWarnings("unchecked")
	public void combinesFilters() {
		AndFilter<Integer> and = new AndFilter<Integer>(positive, even);
		assertTrue(and.accept(4));
		assertFalse(and.accept(3));
		assertFalse(and.accept(-2));
		// An AndFilter with no filters rejects every value instead of accepting it vacuously.
		assertFalse(new AndFilter<Integer>().accept(4));

		OrFilter<Integer> or = new OrFilter<Integer>(positive, even);
		assertTrue(or.accept(3));
		assertTrue(or.accept(-2));
		assertFalse(or.accept(-3));

		// The constant filters answer the same way even for null.
		assertTrue(TrueFilter.TRUE.accept(null));
		assertFalse(FalseFilter.FALSE.accept(null));
	}

}
