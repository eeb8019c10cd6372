/*
 * Routes all requests through one shared AsyncHttpClient, so retry settings and the cookie store
 * apply app-wide. Reading instance the first time builds the single object, whose constructor
 * fills the companion's asyncHttpClient. The JSON-handler post and get prepend Constant.HTTP to a
 * relative HttpAPI path and log it. The other methods send url unchanged and need a full URL, and
 * every result arrives later through the given handler.
 */
package com.zendeza.fanli.sxx.https

import com.zendeza.fanli.sxx.utils.Constant
import com.zendeza.fanli.sxx.utils.Logger
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.BinaryHttpResponseHandler
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.loopj.android.http.TextHttpResponseHandler

import cz.msebera.android.httpclient.client.CookieStore

class HttpClient private constructor() {
	init {
		asyncHttpClient = AsyncHttpClient()
		// Up to 4 retries, with 2000 ms between attempts.
		asyncHttpClient!!.setMaxRetriesAndTimeout(4, 2000)
	}

	fun setCookieStore(cookieStore: CookieStore) {
		asyncHttpClient!!.setCookieStore(cookieStore)
	}

	fun post1(url: String,
																					 params: RequestParams, handler: TextHttpResponseHandler) {
		// Sends url as given, without prefix or logging.
		asyncHttpClient!!.post(url, params, handler)
	}

	fun post1(url: String,
																					 params: RequestParams, handler: JsonHttpResponseHandler) {
		asyncHttpClient!!.post(url, params, handler)
	}

	fun post(url: String,
																					params: RequestParams, handler: JsonHttpResponseHandler) {
		// Example: url "/index/Main/signin" is sent to Constant.HTTP + "/index/Main/signin".
		Logger.e("HttpClient", "post==" + Constant.HTTP + url)
		Logger.e("HttpClient", "params==" + params.toString())
		asyncHttpClient!!.post(Constant.HTTP + url, params, handler)
	}

	fun post(url: String,
																					params: RequestParams, handler: TextHttpResponseHandler) {
		Logger.e("HttpClient", "get==" + Constant.HTTP + url + "?" + params.toString())
		// Unlike the JSON overload, url goes out unprefixed.
		asyncHttpClient!!.post(url, params, handler)
	}

	operator fun get(url: String,
																					params: RequestParams, handler: TextHttpResponseHandler) {
		// The bracket call is AsyncHttpClient.get, with url unchanged.
		asyncHttpClient!![url, params, handler]
	}

	operator fun get(url: String,
																					params: RequestParams, handler: JsonHttpResponseHandler) {
		Logger.e("HttpClient", "get==" + Constant.HTTP + url + "?" + params.toString())
		asyncHttpClient!![Constant.HTTP + url, params, handler]
	}

	fun getNull(url: String,
																					 params: RequestParams, handler: TextHttpResponseHandler) {
		asyncHttpClient!![url, params, handler]
	}

	operator fun get(url: String,
																					 handler: BinaryHttpResponseHandler) {
		// Takes no params and hands back the raw response bytes, for full-URL downloads.
		asyncHttpClient!![url, handler]
	}

	companion object {
		/**
		 * Stays null until instance is first read, since only the constructor assigns it.
		 */
		var asyncHttpClient: AsyncHttpClient? = null
		private var client: HttpClient? = null
		val instance: HttpClient
			get() {
				if (client == null) {
					client = HttpClient()
				}
				return client!!
			}
	}
}
