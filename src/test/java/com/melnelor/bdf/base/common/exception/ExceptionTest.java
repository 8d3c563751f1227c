/*
 * Checks that BusinessException fills {n} placeholders from its arguments, with or without a
 * cause, and that NoTraceException and NoTraceError show only their message and carry no stack
 * trace.
 */
package com.melnelor.bdf.base.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.melnelor.bdf.base.common.error.NoTraceError;

public class ExceptionTest {

	@Test
	public void businessExceptionFormatsParams() {
		assertEquals("A[a]B[b]C", new BusinessException("A[{0}]B[{1}]C", "a", "b").getMessage());
		Exception cause = new IllegalStateException();
		BusinessException withCause = new BusinessException(cause, "A[{0}]", 1);
		assertEquals("A[1]", withCause.getMessage());
		assertSame(cause, withCause.getCause());
		// With a cause but no arguments, the pattern comes back unchanged, placeholders included.
		assertEquals("A[{0}]", new BusinessException(cause, "A[{0}]").getMessage());
	}

	@Test
	public void noTraceThrowablesPrintMessageOnly() {
		Throwable[] throwables = { new NoTraceException("known"), new NoTraceError("known") };
		for (Throwable throwable : throwables) {
			// toString gives the bare message, without the class-name prefix a Throwable normally
			// has.
			assertEquals("known", throwable.toString());
			assertEquals(0, throwable.getStackTrace().length);
		}
	}

}
