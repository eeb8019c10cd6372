/*
 * Declares two file-private string constants, "param1" and "param2".
 */
package com.zendeza.fanli.sxx.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
