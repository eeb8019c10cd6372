/*
 * Empty class with no fields or methods.
 */
package com.zendeza.fanli.sxx.bean;

public class HomeListBean {
}
