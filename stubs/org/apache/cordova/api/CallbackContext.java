// Cordova 2.x stand-in (no registry serves it): hands a plugin's answer to the page's callbacks.
package org.apache.cordova.api;

import android.webkit.WebView;

import org.json.JSONObject;

public class CallbackContext {
	private final String callbackId;
	private final WebView webView;

	public CallbackContext(String callbackId, WebView webView) {
		this.callbackId = callbackId;
		this.webView = webView;
	}

	public void success(String message) {
		send(true, message);
	}

	public void error(String message) {
		send(false, message);
	}

	/**
	 * Every call reaches the page, while Cordova drops results after the first unless kept.
	 */
	private void send(boolean ok, String message) {
		webView.post(() -> webView.loadUrl("javascript:cordova.callbackFromNative(" + JSONObject.quote(callbackId) + ","
				+ ok + "," + JSONObject.quote(message) + ")"));
	}
}
