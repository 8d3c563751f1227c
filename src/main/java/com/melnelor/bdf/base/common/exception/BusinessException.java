package com.melnelor.bdf.base.common.exception;

import java.text.MessageFormat;

/**
 * 系统已知异常
 * 
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = -6076157176820605186L;

	/**
	 * A call with only a message binds here, not to the varargs form, so the text is never run
	 * through MessageFormat.
	 */
	public BusinessException(String message) {
		super(message);
	}

	/**
	 * @param message 消息体，支持{0}占位符
	 * @param params 使用消息体打印的参数.
	 * 
	 * 如：BusinessException("A[{0}]B[{1}]C", "a","b");
	 * 将会打印：A[a]B[b]C
	 */
	public BusinessException(String message, Object... params) {
		// MessageFormat treats single quotes as escapes, so a literal apostrophe in message must
		// be written twice.
		super(MessageFormat.format(message, params));
	}

	/**
	 * @param cause 已有的异常信息.
	 * @param message 消息体，支持{0}占位符
	 * @param params 使用消息体打印的参数.
	 */
	public BusinessException(Throwable cause, String message, Object... params) {
		// With no params the message is kept as given, so braces and quotes stay literal.
		super((params == null || params.length == 0) ? message : MessageFormat
				.format(message, params), cause);
	}

	/**
	 * @param cause 已有的异常信息.
	 */
	public BusinessException(Throwable cause) {
		super(cause);
	}
}
