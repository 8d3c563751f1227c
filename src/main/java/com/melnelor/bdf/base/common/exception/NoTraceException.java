/*
 * Checked exception for known failures: toString returns only the message, and fillInStackTrace
 * records no stack frames.
 */
package com.melnelor.bdf.base.common.exception;

/**
 * 用于已知异常，但不需要异常栈
 * 
 */
public class NoTraceException extends Exception {

	public NoTraceException(String msg) {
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
