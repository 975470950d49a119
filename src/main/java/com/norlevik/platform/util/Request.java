/*
 * Describes HTTP POST calls to the portal web service. Each factory returns a Request that carries
 * a numeric request id, the service URL and form pairs, and the operation is selected by the "act"
 * field. requestPost instead performs its own call: it posts the client id on a background thread
 * and loads the response HTML into a WebView on the Handler's thread.
 */
package com.norlevik.platform.util;

import android.os.Handler;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**对应请求数据的处理*/
public class Request {
	// type
	static final String ACT_UPLOAD_IMG = "upload_img";//上传头像
	static final String ACT_PAY = "pay";
	static final String ACT_PAY_PARAMS = "pay_info";
	
	/**接口请求标识*/
	public static final int REQUEST_IMG_STREAM = 1;//上传图像头像流
	public static final int REQUEST_PAY = 2;//查询支付结果
	public static final int REQUEST_PAY_PARAMS = 3;//请求支付宝初始化数据
	/**webview 请求*/
	public static final int REQUEST_test = 5555;
	
	/**
	 * Every Request is built through the constructor, which always overwrites these defaults.
	 */
	public int reqID = -1;
	public String url = "";
	public JSONObject jObject;
	public List<NameValuePair> nameValuePairs;

	public Request(int reqID, String url, List<NameValuePair> nameValuePairs) {
		this.reqID = reqID;
		this.url = url;
		this.nameValuePairs = nameValuePairs;
	}
	/**上传图像流
	 * @param userId
	 * @param stream
	 */
	public static Request requestImg(int userId, String stream) {
		// The StringBuffer only copies the base URL, so all three factories target the same
		// endpoint and differ only in their "act" value and request id.
		StringBuffer sb = new StringBuffer(Constant.webservice_url);
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair(
				"act", ACT_UPLOAD_IMG));// 操作名称
		nameValuePair.add(new BasicNameValuePair(
				"user_id", Integer.toString(userId)));// 用户ID
		nameValuePair.add(new BasicNameValuePair(
				"photo_stream", stream));// 图片流
		// The id REQUEST_IMG_STREAM lets the caller tell this response apart from payment
		// responses.
		return new Request(REQUEST_IMG_STREAM, sb.toString(),
				nameValuePair);

	}

	/**支付宝查询状态
	 * @param orderId
	 */
	public static Request requestStatus(String orderId) {
		StringBuffer sb = new StringBuffer(Constant.webservice_url);
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair(
				"act", ACT_PAY));// 操作名称
		nameValuePair.add(new BasicNameValuePair(
				"order_id", orderId));// 订单号
		return new Request(REQUEST_PAY, sb.toString(),
				nameValuePair);

	}
	/**支付宝请求初始化数据
	 * @param orderId
	 */
	public static Request requestPayParams(String orderId) {
		StringBuffer sb = new StringBuffer(Constant.webservice_url);
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair(
				"act", ACT_PAY_PARAMS));// 操作名称
		nameValuePair.add(new BasicNameValuePair(
				"order_id", orderId));// 订单号
		return new Request(REQUEST_PAY_PARAMS, sb.toString(),
				nameValuePair);

	}

	/**
	 * new Handler() binds to the Looper of the thread that initialises this class, so that thread
	 * must have a Looper, normally the main thread, for posted loads to reach the WebView's
	 * thread.
	 */
	static Handler handle = new Handler();
	/**
	 * webview 请求参数
	 * @param webView
	 * @param url
	 * @param cli_id
	 */
	public static void requestPost(final WebView webView,final String url,final String cli_id) {
			JSONObject jsonReq = new JSONObject();
			try {
				// The whole JSON object travels as one form field, e.g. cli_id "bdhny" gives
				// jsons={"cli_id":"bdhny"}, URL-encoded as UTF-8.
				jsonReq.put("cli_id", cli_id);

				// The pairs are final because the background Runnable captures them.
				final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("jsons",
						jsonReq.toString()));

				new Thread(new Runnable() {
					public void run() {
						String data = null;
						// 对使用post方式发送信息的准备
						HttpClient httpclient = new DefaultHttpClient();
						HttpPost httppost = new HttpPost(url);
						// 使用POST方式发送请求
						try {
							httppost.setEntity(new UrlEncodedFormEntity(
									nameValuePairs, HTTP.UTF_8));
							HttpResponse response = httpclient
									.execute(httppost);
							HttpEntity resEntity = response.getEntity();
							// 返回服务器响应内容
							data = EntityUtils
									.toString(resEntity, HTTP.UTF_8);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// The finally block always releases the client's connections and
							// always posts a load. When the request failed, data is still null and
							// page is null.
							httpclient.getConnectionManager().shutdown();
							// The copy is final because the posted Runnable can only capture final
							// locals, and data is reassigned above.
							final String page = data;
							handle.post(new Runnable() {
								public void run() {
									// The request URL is used as the base URL, so relative links
									// in the returned HTML resolve against it.
									webView.loadDataWithBaseURL(url, page, "text/html", "UTF-8", null);
								}
							});
						}
						
					}
				}).start();
			} catch (Exception e) {
				// This catch handles failures in building the JSON, which happen before any thread
				// is started.
				e.printStackTrace();
			}
		}

}
