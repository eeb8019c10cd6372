/*
 * Callback that receives a response object, a success flag and the caller's sort code.
 */
package com.zendeza.fanli.sxx.https;

public interface HttpRxListener<T> {
	void httpResponse(T info, boolean isSuccess, int sort);
}
