/*
 * Derives a row-count query from an HQL or SQL query by replacing everything before the outer from
 * with a count projection. It first rejects text with unbalanced parentheses, no whole-word from,
 * or unequal numbers of whole-word select and from. To skip a from belonging to a subquery in the
 * select list, it moves to later froms until the selects before the chosen from no longer
 * outnumber the froms passed. A distinct anywhere keeps the original projection inside count(...),
 * and each whole-word fetch in the rest is removed.
 */
package com.melnelor.bdf.base.common.helper;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.util.base.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询相关的辅助类
 * 
 */
public class QueryHelper {

	protected static Logger logger = LoggerFactory.getLogger(QueryHelper.class);
	
	public static final String SELECT = "select";
	public static final String ROW_COUNT = "select count(1) ";
	public static final String FROM = "from";
	public static final String DISTINCT = "distinct";
	public static final String HQL_FETCH = "fetch";
	public static final String ORDER_BY = "order";

	/**
	 * 通过数据查询语句，生成记录数查询语句
	 * 
	 * @param ql
	 *            数据查询语句
	 * @return 记录数查询语句
	 */
	public static String genRowCountQl(String ql) {

		String trimmedQl = ql.trim();
		String lowercaseQl = trimmedQl.toLowerCase();
		if (StringUtil.countMatches(lowercaseQl, '(') != StringUtil
				.countMatches(lowercaseQl, ')')) {
			throw new BusinessException("查询语句括号不匹配：[{0}]", trimmedQl);
		}

		// Matching runs on the lowercased copy, and the resulting indexes are then applied to
		// trimmedQl.
		int fromIndex = indexOfWord(lowercaseQl, FROM, 0);
		String projection;
		// For example, "from User u" becomes "select count(1) from User u".
		if (fromIndex == 0) {
			// 语句以from开头，直接使用记录数投影
			projection = ROW_COUNT;
		} else {
			if (fromIndex == -1) {
				throw new BusinessException("缺少from子句：[{0}]", trimmedQl);
			}

			int selectCount = countWords(lowercaseQl, SELECT);
			int fromCount = countWords(lowercaseQl, FROM);
			if (selectCount != fromCount) {
				throw new BusinessException("{0}与{1}数量不匹配：[{2}]", SELECT, FROM,
						trimmedQl);
			}

			projection = lowercaseQl.substring(0, fromIndex);
			fromCount = 1;
			selectCount = countWords(projection, SELECT);
			// For "select a, (select max(b) from T2) from T1 t", the text before the first from
			// holds 2 selects but only 1 from. The loop therefore moves to the second from, where
			// there are 2 of each, and the result is "select count(1) from T1 t".
			while (selectCount > fromCount) {
				System.out.println(fromIndex + ":" + lowercaseQl.substring(0, fromIndex));
				int tempIndex = fromIndex + FROM.length();
				// If no later whole-word from exists, the last one found is kept.
				if (tempIndex >= lowercaseQl.length()) {
					break;
				}
				tempIndex = indexOfWord(lowercaseQl, FROM, tempIndex);
				if (tempIndex < 0) {
					break;
				}
				fromCount++;
				fromIndex = tempIndex;
				selectCount = countWords(lowercaseQl.substring(0, fromIndex), SELECT);
			} 
			
			// For "select distinct u.id from User u" this gives "select count( distinct u.id )
			// from User u". The test looks at the whole query, including where clauses and
			// subqueries.
			if (indexOfWord(lowercaseQl, DISTINCT, 0) == -1) {
				projection = ROW_COUNT;
			} else {
				projection = SELECT + " count("
						+ trimmedQl.substring(SELECT.length(), fromIndex) + ") ";
			}
		}

		System.out.println("projection:" + projection);
		String fromQl = trimmedQl.substring(fromIndex);
		System.out.println(fromIndex + ":" + fromQl);
		// The (?i) flag makes removal case-insensitive, so "join FETCH u.roles" becomes "join
		// u.roles".
		fromQl = fromQl.replaceAll("(?i)\\b" + HQL_FETCH + "\\b", "");

		return projection + fromQl;
	}

	private static int indexOfWord(String ql, String word, int fromIndex) {
		// The word is inserted into the regex unescaped, which only works for the letter-only
		// constants passed here. find(fromIndex) resets the matcher and searches from that offset.
		Matcher matcher = Pattern.compile("\\b" + word + "\\b").matcher(ql);
		return matcher.find(fromIndex) ? matcher.start() : -1;
	}

	private static int countWords(String ql, String word) {
		// Counts whole-word occurrences anywhere, including inside quoted literals.
		Matcher matcher = Pattern.compile("\\b" + word + "\\b").matcher(ql);
		int count = 0;
		while (matcher.find()) {
			count++;
		}
		return count;
	}

}
