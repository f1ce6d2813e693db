/*
 * Checks Request: its factory methods must set the request id, the HTTPS web-service URL and the
 * form fields in order. requestPost must post the client id and load the server's reply into a
 * WebView on the main thread, once, skipping a request that cannot connect.
 */
package com.norlevik.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	/**
	 * Comparing the toString of nameValuePairs checks names, values and their order at once.
	 */
	private static void assertRequest(int reqID, String fields, Request request) {
		assertEquals(reqID, request.reqID);
		assertEquals(Constant.webservice_url, request.url);
		assertTrue(request.url, request.url.startsWith("https://"));
		assertEquals(fields, request.nameValuePairs.toString());
	}

	@Test
	public void buildsWebServiceRequests() {
		assertRequest(Request.REQUEST_IMG_STREAM, "[act=upload_img, user_id=7, photo_stream=ffd8]", Request.requestImg(7, "ffd8"));
		assertRequest(Request.REQUEST_PAY, "[act=pay, order_id=A01]", Request.requestStatus("A01"));
		assertRequest(Request.REQUEST_PAY_PARAMS, "[act=pay_info, order_id=A01]", Request.requestPayParams("A01"));
	}

	@Test
	public void postsTheClientIdAndShowsTheAnswer() throws Exception {
		// Port 0 lets the system pick a free port; the handler replies with the URL-decoded form
		// body in a paragraph, so the page shows what was posted.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				byte[] page = ("<p>" + URLDecoder.decode(form, "UTF-8") + "</p>").getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, page.length);
				OutputStream out = exchange.getResponseBody();
				out.write(page);
				out.close();
			}
		});
		server.start();
		try {
			final String[] page = new String[1];
			final int[] loads = new int[1];
			final Thread[] loadedOn = new Thread[1];
			// Overridden to render nothing and to record the data, the number of loads and the
			// calling thread.
			WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
				@Override
				public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
					page[0] = data;
					loads[0]++;
					loadedOn[0] = Thread.currentThread();
				}
			};
			// Binding and then closing a socket yields a local port with nothing listening.
			ServerSocket closed = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
			closed.close();
			// 连接失败的请求不加载页面
			Request.requestPost(webView, "http://127.0.0.1:" + closed.getLocalPort() + "/", Constant.cli_id);
			Request.requestPost(webView, "http://127.0.0.1:" + server.getAddress().getPort() + "/", Constant.cli_id);
			// Up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so
			// that work posted there from other threads runs.
			for (int i = 0; i < 100 && page[0] == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(page[0], page[0].contains("jsons={\"cli_id\":\"pxsc\"}"));
			// A single load shows the refused request added no page.
			assertEquals(1, loads[0]);
			assertEquals(Looper.getMainLooper().getThread(), loadedOn[0]);
		} finally {
			server.stop(0);
		}
	}
}
