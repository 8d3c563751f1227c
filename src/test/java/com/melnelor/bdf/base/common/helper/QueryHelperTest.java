/*
 * Fixes how QueryHelper turns a select query into a row-count query, and which queries it refuses.
 */
package com.melnelor.bdf.base.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.melnelor.bdf.base.common.exception.BusinessException;

public class QueryHelperTest {

	@Test
	public void genRowCountQl() {
		// Surrounding spaces are trimmed, and the select list becomes count(1).
		assertEquals("select count(1) from User u where u.age > 1",
				QueryHelper.genRowCountQl(" select u from User u where u.age > 1 "));
		// A query that starts at from gets the count select prepended.
		assertEquals("select count(1) from User u", QueryHelper.genRowCountQl("from User u"));
		// distinct moves inside count, so duplicates are still collapsed.
		assertEquals("select count( distinct u.name ) from User u",
				QueryHelper.genRowCountQl("select distinct u.name from User u"));
		assertEquals("select count(1) from User u",
				QueryHelper.genRowCountQl("select u.name, (select count(o) from Order o where o.user = u) from User u"));
		// fetch is removed and leaves a double space in its place.
		assertEquals("select count(1) from User u left join  u.roles",
				QueryHelper.genRowCountQl("select u from User u left join fetch u.roles"));
	}

	@Test
	public void findsKeywordsAsWholeWordsInAnyCase() {
		// Only the inserted text comes out lowercase. DISTINCT, FROM and JOIN keep their case.
		assertEquals("select count( DISTINCT u ) FROM User u JOIN  u.roles",
				QueryHelper.genRowCountQl("SELECT DISTINCT u FROM User u JOIN FETCH u.roles"));
		// Keywords match only as whole words, so fromDate and fetchCount are not treated as from
		// or fetch.
		assertEquals("select count(1) from User u where u.fetchCount > 0",
				QueryHelper.genRowCountQl("select u.fromDate from User u where u.fetchCount > 0"));
		// Any number of subqueries in the select list are skipped when finding the outer from.
		assertEquals("select count(1) from User u", QueryHelper.genRowCountQl(
				"select u.name, (select count(o) from Order o), (select count(r) from Role r) from User u"));
	}

	@Test
	public void rejectsMalformedQueries() {
		// The rejected cases are an unbalanced parenthesis, no from clause at all, and a from that
		// exists only inside a subquery.
		String[] malformed = { "select count(u from User u", "select 1", "select u, (select 1) from User u" };
		for (String ql : malformed) {
			try {
				QueryHelper.genRowCountQl(ql);
				fail(ql);
			} catch (BusinessException e) {
				// expected
			}
		}
	}

}
