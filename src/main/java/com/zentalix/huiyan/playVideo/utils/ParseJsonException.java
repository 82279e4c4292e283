package com.zentalix.huiyan.playVideo.utils;

/**
 * 描述 ：调用parseJson方法时，传进来的参数异常类
 */
public class ParseJsonException extends IllegalArgumentException{

	/**
	 * Constructs a new {@code IllegalArgumentException} with the current stack
	 * trace and the specified detail message.
	 * 
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public ParseJsonException(String detailMessage) {
		// It extends IllegalArgumentException, so callers need not declare or catch it.
		super(detailMessage);
	}
}
