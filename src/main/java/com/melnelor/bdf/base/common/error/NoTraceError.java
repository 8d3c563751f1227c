/*
 * Unchecked error whose string form is just its message and which records no stack trace.
 */
package com.melnelor.bdf.base.common.error;

public class NoTraceError extends Error {

	public NoTraceError(String msg) {
		super(msg);
	}

	@Override
	public String toString() {
		return this.getMessage();
	}

	@Override
	public Throwable fillInStackTrace() {
		return this;
	}

}
