/*
 * Holds the app's JPush message permission name as a constant.
 */
package com.zendeza.fanli.sxx;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.zendeza.fanli.sxx.permission.JPUSH_MESSAGE";
  }
}
