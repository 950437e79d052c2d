/*
 * Wraps one shared AsyncHttpClient behind static methods that build request URLs and send GET and
 * POST calls. setHttpClient must run before any request, since it installs the client with its
 * headers, redirect setting and user agent, and every request method uses that field. A URL is the
 * base format with the relative path filled in, followed by one of three query tails: access token
 * plus device id, device id only, or nothing. The postJson, multipart and download helpers just
 * pick one of those tails and the body type, and each call is logged under one tag.
 */
package network;

import android.content.Context;
import android.util.Log;

import com.teltario.jbp.AppContext;
import com.teltario.jbp.api.ApiClientHelper;
import com.teltario.jbp.util.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Locale;

import org.apache.http.HttpEntity;

public class ApiClient {

	/**
	 * Public and changeable at run time; getBaseUrl returns it whenever the system property is
	 * unset or empty.
	 */
	public static String API_URL = "https://service.example/%s";

	/**
	 * Format string with one %s for the relative path. The Java system property "jbp.api.url"
	 * (e.g. "http://127.0.0.1:8080/%s") points the app at another server; otherwise API_URL.
	 */
	public static String getBaseUrl() {
		// Read on every call, so a change to the property applies to the next URL built.
		String url = System.getProperty("jbp.api.url");
		return (url != null && !url.isEmpty()) ? url : API_URL;
	}

	/**
	 * Null until setHttpClient runs.
	 */
	public static AsyncHttpClient client;

	/**
	 * Milliseconds; setTimeout changes the shared client, so the value stays in force for later
	 * calls, including those that do not set it themselves.
	 */
	public static int TIME_OUT = 8000;

	public static AsyncHttpClient getHttpClient() {
		return client;
	}

	public static String getAbsoluteApiUrl(String partUrl) {
		// With a base of "X/%s" and partUrl "user/info" the result is
		// "X/user/info?accesstoken=T&devid=D".
		String url = String.format(getBaseUrl(), partUrl) + "?accesstoken=" + AppContext.getAccessToken() + "&devid=" + AppContext.getDeviceId_2();
		// The logged line carries the path only, without the query tail.
		Logger.d("BASE_CLIENT", "request:" + String.format(getBaseUrl(), partUrl));
		return url;
	}

	public static String getAbsoluteApiUrlNoAccessToken(String partUrl) {
		String url = String.format(getBaseUrl(), partUrl) + "?devid=" + AppContext.getDeviceId_2();
		Logger.d("BASE_CLIENT", "request:" + url);
		return url;
	}

	public static String getAbsoluteApiUrlNoAll(String partUrl) {
		String url = String.format(getBaseUrl(), partUrl);
		Logger.d("BASE_CLIENT", "request:" + url);
		return url;
	}

	public static String getAbsoluteApiUrlWithVer(String partUrl) {
		// Same as getAbsoluteApiUrl with "&ver=1" added at the end.
		String url = String.format(getBaseUrl(), partUrl) + "?accesstoken=" + AppContext.getAccessToken() + "&devid=" + AppContext.getDeviceId_2() + "&ver=1";
		Logger.d("BASE_CLIENT", "request:" + String.format(getBaseUrl(), partUrl));
		return url;
	}

	public static void get(String partUrl, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// Sets no timeout of its own, so the last value set on the shared client applies.
		client.get(getAbsoluteApiUrl(partUrl), params, responseHandler);
	}

	public static void get(String partUrl, AsyncHttpResponseHandler responseHandler) {
		client.setTimeout(TIME_OUT);
        client.get(getAbsoluteApiUrl(partUrl), responseHandler);
		log("GET " + partUrl);
	}

	public static void get(String partUrl, AsyncHttpResponseHandler responseHandler, boolean needAccessToken) {
		// partUrl goes to the client unchanged, as a complete URL with no base or query tail
		// added.
		client.get(partUrl, responseHandler);
		log("GET " + partUrl);
	}

	public static void post(Context context, String partUrl, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(TIME_OUT);
		// Logs the formatted path without its query tail.
		Log.d("===Service url", ""+String.format(getBaseUrl(), partUrl));
		client.post(context, getAbsoluteApiUrl(partUrl), entity, contentType, responseHandler);
		log("POST " + partUrl + "&" + entity.toString());
	}

	public static void postWithOtherInfo(Context context, String partUrl, String otherInfo, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(TIME_OUT);
		Log.d("===Service url", ""+String.format(getBaseUrl(), partUrl));
		// otherInfo follows the devid value directly, so it must start with "&" to form another
		// parameter, e.g. "&page=2".
		client.post(context, getAbsoluteApiUrl(partUrl)+otherInfo, entity, contentType, responseHandler);
		log("POST " + partUrl + "&" + entity.toString());
	}

	public static void postNoAccessToken(Context context, String partUrl, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(TIME_OUT);
		Log.d("===Service url", ""+String.format(getBaseUrl(), partUrl));
		client.post(context, getAbsoluteApiUrlNoAccessToken(partUrl), entity, contentType, responseHandler);
		log("POST " + partUrl + "&" + entity.toString());
	}

	public static void postNoAll(Context context, String partUrl, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(TIME_OUT);
		Log.d("===Service url", ""+String.format(getBaseUrl(), partUrl));
		client.post(context, getAbsoluteApiUrlNoAll(partUrl), entity, contentType, responseHandler);
		log("POST " + partUrl + "&" + entity.toString());
	}

	public static void post(Context context, String partUrl, String dirId, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(TIME_OUT);
		Log.d("===Service url", ""+String.format(getBaseUrl(), partUrl));
		// dirId is appended straight after the devid value, in the same way as otherInfo.
		client.post(context, getAbsoluteApiUrl(partUrl) + dirId, entity, contentType, responseHandler);
		log("POST " + partUrl + "&" + entity.toString());
	}

	public static void post(String partUrl, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(TIME_OUT);
        client.post(getAbsoluteApiUrl(partUrl), params, responseHandler);
		log("POST " + partUrl + "&" + params);
	}

	public static void post(String partUrl, String ver, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(TIME_OUT);
        // Gives "...&devid=D&ver=2" when ver is "2".
        client.post(getAbsoluteApiUrl(partUrl) + "&ver=" + ver, params, responseHandler);
		log("POST " + partUrl + "&" + params);
	}

	public static void postDirect(String partUrl, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Uses partUrl as a complete URL and keeps whatever timeout was last set.
        client.post(partUrl, params, responseHandler);
		log("POST " + partUrl + "&" + params);
	}

	/**
	 * Authenticated JSON post: accesstoken and devid go in the query string.
	 */
	public static void postJson(Context context, String partUrl, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
		// Builds the same URL as post, with access token and devid.
		post(context, partUrl, entity, contentType, responseHandler);
	}

	/**
	 * JSON post to the V2 paths (no "api/" prefix; replies carry a top-level code), authenticated
	 * the same way as postJson.
	 */
	public static void postJsonV2(Context context, String partUrl, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
		// Uses the same token-and-devid URL as postJson; any path prefix comes from the caller's
		// partUrl.
		post(context, partUrl, entity, contentType, responseHandler);
	}

	/**
	 * Sign-up, login and version calls made before a token exists: devid only.
	 */
	public static void postJsonRegister(Context context, String partUrl, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
		// Device id only, through getAbsoluteApiUrlNoAccessToken.
		postNoAccessToken(context, partUrl, entity, contentType, responseHandler);
	}

	/**
	 * Calls that must work without a valid token (token refresh, error reports): devid only.
	 */
	public static void postJsonUnauth(Context context, String partUrl, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
		postNoAccessToken(context, partUrl, entity, contentType, responseHandler);
	}

	/**
	 * Public calls that do not depend on a login or device: no query string.
	 */
	public static void postJsonPublic(Context context, String partUrl, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
		// The base URL with the path and no query tail.
		postNoAll(context, partUrl, entity, contentType, responseHandler);
	}

	/**
	 * Authenticated multipart post.
	 */
	public static void postMultipart(String partUrl, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// Sends multipart even when the params hold no file.
		params.setForceMultipartEntityContentType(true);
		post(partUrl, params, responseHandler);
	}

	/**
	 * Authenticated multipart post with &ver=<ver> after the token and devid.
	 */
	public static void postMultipartWithVersion(String partUrl, String ver, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		params.setForceMultipartEntityContentType(true);
		post(partUrl, ver, params, responseHandler);
	}

	/**
	 * Multipart post for sign-up before a token exists: devid only.
	 */
	public static void postMultipartRegister(String partUrl, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		params.setForceMultipartEntityContentType(true);
		// Repeats the body of post(partUrl, params, ...) but with the devid-only URL.
		client.setTimeout(TIME_OUT);
		client.post(getAbsoluteApiUrlNoAccessToken(partUrl), params, responseHandler);
		log("POST " + partUrl + "&" + params);
	}

	/**
	 * Authenticated GET of a server resource named by the params; the handler gets the raw bytes.
	 */
	public static void downloadResource(String partUrl, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// Set here because the params overload of get sets no timeout.
		client.setTimeout(TIME_OUT);
		get(partUrl, params, responseHandler);
		log("GET " + partUrl + "&" + params);
	}

	/**
	 * GET of an absolute URL (e.g. an image link from a reply); the handler gets the raw bytes.
	 */
	public static void downloadFile(String url, AsyncHttpResponseHandler responseHandler) {
		// The absolute url reaches client.get unchanged through the three-argument get.
		client.setTimeout(TIME_OUT);
		get(url, responseHandler, false);
	}

	public static void setHttpClient(AsyncHttpClient c) {
		client = c;
		// Headers added here go on every later request from the shared client; the locale string
		// looks like "en_US".
		client.addHeader("Accept-Language", Locale.getDefault().toString());
		client.addHeader("Connection", "Keep-Alive");
		// This HttpClient parameter lets a redirect chain visit the same URL more than once
		// instead of failing.
		client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
		// Needs the AppContext instance to exist, since the user agent is built from it.
		setUserAgent(ApiClientHelper.getUserAgent(AppContext.getInstance()));
	}

	public static void setUserAgent(String ua) {
		client.setUserAgent(ua);
	}

	public static void log(final String message) {
		// Every request log goes under the tag "BaseApi".
		Logger.d("BaseApi", message);
	}

}
