/*
 * Robolectric tests of Request. The first test posts to a loopback PortalServer and checks that
 * the reply reaches a WebView only through the main thread. The second checks the id, URL and form
 * fields of the requests built for an image upload, a payment status and payment parameters.
 */
package com.norlevik.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
	@Test
	public void postsIntoTheWebView() throws Exception {
		// The server listens on a free port, and the finally block stops it even when an assertion
		// fails.
		HttpServer portal = PortalServer.start();
		try {
			String url = "http://127.0.0.1:" + portal.getAddress().getPort() + "/android.php";
			WebView webView = new WebView(RuntimeEnvironment.getApplication());
			Request.requestPost(webView, url, Constant.cli_id);
			// Polls up to 500 times 10 ms, about five seconds, for the worker thread to post to
			// the main looper. The loop ends as soon as the looper holds a task.
			for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
				Thread.sleep(10);
			}
			// 工作线程只把加载交给主线程
			assertNull(shadowOf(webView).getLastLoadDataWithBaseURL());
			shadowOf(Looper.getMainLooper()).idle();
			ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
			// The base URL must be the posted URL, and the data must be exactly the page the
			// server built from the cli_id it received. This shows the response body is loaded
			// unchanged.
			assertEquals(url, page.baseUrl);
			assertEquals("<html><body>cli_id: " + Constant.cli_id + "</body></html>", page.data);
		} finally {
			portal.stop(0);
		}
	}

	@Test
	public void buildsThePortalRequests() {
		// Each builder must target webservice_url and carry its own request id.
		assertRequest(Request.requestImg(7, "abc"), Request.REQUEST_IMG_STREAM, "act=upload_img", "user_id=7", "photo_stream=abc");
		assertRequest(Request.requestStatus("A1"), Request.REQUEST_PAY, "act=pay", "order_id=A1");
		assertRequest(Request.requestPayParams("A1"), Request.REQUEST_PAY_PARAMS, "act=pay_info", "order_id=A1");
	}

	private static void assertRequest(Request request, int reqID, String... fields) {
		assertEquals(reqID, request.reqID);
		assertEquals(Constant.webservice_url, request.url);
		List<String> sent = new ArrayList<String>();
		// NameValuePair.toString renders each field as name=value, which matches the expected
		// strings.
		for (NameValuePair pair : request.nameValuePairs) {
			sent.add(pair.toString());
		}
		// Comparing whole lists checks order and count, so a missing, extra or reordered field
		// fails.
		assertEquals(Arrays.asList(fields), sent);
	}
}
