/*
 * Builds form-POST descriptions for the web service and performs one POST whose HTML reply is
 * shown in a WebView. Each static factory returns a Request that holds an ID constant, the service
 * URL and name/value pairs starting with an "act" value. requestPost does the network call on a
 * new thread and passes the response to the main thread through handle.
 */
package com.norlevik.platform.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Request {

	/**
	 * reqID values set by the factories: image upload 1, payment status 2, payment parameters 3.
	 */
	public static final int REQUEST_IMG_STREAM = 1;
	public static final int REQUEST_test = 5555;
	public static final int REQUEST_PAY = 2;
	public static final int REQUEST_PAY_PARAMS = 3;
	/**
	 * Values of the "act" form field, which the service uses to pick the operation.
	 */
	static final String ACT_PAY = "pay";
	static final String ACT_PAY_PARAMS = "pay_info";
	static final String ACT_UPLOAD_IMG = "upload_img";
	public int reqID = -1;
	public String url = "";
	public List<NameValuePair> nameValuePairs;
	public JSONObject jObject;

	public Request(int requestID, String url,
			List<NameValuePair> nameValuePairs) {
		this.reqID = requestID;
		this.url = url;
		this.nameValuePairs = nameValuePairs;

	}

	/**
	 * The user id is sent as a decimal string, for example 42 becomes "42". The stream is passed
	 * through unchanged in photo_stream.
	 */
	public static Request requestImg(int userid, String stream) {
		// 发送解析请求
		StringBuffer sb = new StringBuffer(Constant.webservice_url);
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_UPLOAD_IMG));
		nameValuePair.add(new BasicNameValuePair("user_id", Integer
				.toString(userid)));
		nameValuePair.add(new BasicNameValuePair("photo_stream", stream));
		Request req = new Request(REQUEST_IMG_STREAM, sb.toString(),
				nameValuePair);
		return req;

	}

	public static Request requestStatus(String orderNo) {
		// 发送解析请求
		StringBuffer sb = new StringBuffer(Constant.webservice_url);
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY));
		nameValuePair.add(new BasicNameValuePair("order_id", orderNo));
		Request req = new Request(REQUEST_PAY, sb.toString(), nameValuePair);
		return req;

	}

	public static Request requestPayParams(String orderNo) {
		// 发送解析请求
		StringBuffer sb = new StringBuffer(Constant.webservice_url);
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY_PARAMS));
		nameValuePair.add(new BasicNameValuePair("order_id", orderNo));
		Request req = new Request(REQUEST_PAY_PARAMS, sb.toString(),
				nameValuePair);
		return req;

	}

	/**
	 * Bound to the main looper when the class loads, so anything posted to it runs on the UI
	 * thread whichever thread posts it.
	 */
	static Handler handle = new Handler(Looper.getMainLooper());

	/**
	 * Returns at once. The page is loaded into webView later, and only if the POST succeeds.
	 */
	public static void requestPost(final WebView webView, final String url,
			final String cli_id) {
		final JSONObject clientJsonObject = new JSONObject();
		try {
			// The form carries a single field, "jsons", holding a JSON object. For example,
			// Constant.cli_id gives {"cli_id":"pxsc"}.
			clientJsonObject.put("cli_id", cli_id);// 客戶端標識
			final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("jsons",
					clientJsonObject.toString()));
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					final HttpClient httpclient = new DefaultHttpClient(); 
					final HttpPost httppost = new HttpPost(url);
					final String data;
					// On any exception the stack trace is printed and run returns, so the WebView
					// keeps its current content.
					try{
						httppost.setEntity(new UrlEncodedFormEntity(
								nameValuePairs, "UTF-8"));
						// 获得响应信息
						data = EntityUtils.toString(
								httpclient.execute(httppost).getEntity(), "UTF-8");
					}catch(Exception e){
						e.printStackTrace();
						return;
					}finally{
						// Runs on both the success and the error path, before the result is
						// posted.
						httpclient.getConnectionManager().shutdown();
					}
					// WebView 只能在主线程操作
					handle.post(new Runnable() {
						@Override
						public void run() {
							// The request URL is used as the base URL, so relative links in the
							// returned HTML resolve against it.
							webView.loadDataWithBaseURL(url, data, "text/html","UTF-8", null);
						}
					});

				}
			});
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
