/*
 * Callback that a view implements to get a parsed reply of type T through result, or a bare call
 * to error with no details.
 */
package com.zendeza.fanli.sxx.base;

public interface BaseView<T> {
    void result(T bean);

    void error();
}
