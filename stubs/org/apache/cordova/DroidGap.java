// Cordova 2.x stand-in (no registry serves it): splash screen, WebView and the bridge to the plugins.
package org.apache.cordova;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;

public class DroidGap extends Activity implements CordovaInterface {
	private static final String BRIDGE = "javascript:window.cordova={id:0,"
			+ "exec:function(success,fail,service,action,args){var id=service+cordova.id++;"
			+ "cordova[id]=[success,fail];_cordovaNative.exec(service,action,id,JSON.stringify(args))},"
			+ "callbackFromNative:function(id,ok,message){var c=cordova[id][ok?0:1];if(c)c(message)}};"
			+ "document.dispatchEvent(new Event('deviceready'))";
	private final Bundle properties = new Bundle();
	private WebView appView;

	public Activity getActivity() {
		return this;
	}

	public void setIntegerProperty(String name, int value) {
		properties.putInt(name, value);
	}

	public void loadUrl(String url, int time) {
		if (properties.containsKey("splashscreen")) {
			Dialog splash = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
			ImageView image = new ImageView(this);
			image.setImageResource(properties.getInt("splashscreen"));
			splash.setContentView(image);
			splash.show();
			new Handler().postDelayed(splash::dismiss, time);
		}
		appView = new WebView(this);
		appView.getSettings().setJavaScriptEnabled(true);
		appView.addJavascriptInterface(this, "_cordovaNative");
		appView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String loaded) {
				view.loadUrl(BRIDGE);
			}
		});
		setContentView(appView);
		appView.loadUrl(url);
	}

	@JavascriptInterface
	public void exec(String service, String action, String callbackId, String args) {
		CallbackContext callbackContext = new CallbackContext(callbackId, appView);
		try {
			if (!plugin(service).execute(action, new JSONArray(args), callbackContext)) {
				callbackContext.error("Invalid action: " + action);
			}
		} catch (Exception e) {
			callbackContext.error(e.toString());
		}
	}

	private CordovaPlugin plugin(String service) throws Exception {
		XmlResourceParser xml = getResources().getXml(getResources().getIdentifier("config", "xml", getPackageName()));
		while (xml.next() != XmlResourceParser.END_DOCUMENT) {
			if ("plugin".equals(xml.getName()) && service.equals(xml.getAttributeValue(null, "name"))) {
				// A new plugin is built from config.xml on every call, so no plugin state lasts
				// between calls; Cordova instead keeps one instance per service.
				CordovaPlugin plugin = (CordovaPlugin) Class.forName(xml.getAttributeValue(null, "value")).newInstance();
				plugin.cordova = this;
				return plugin;
			}
		}
		return null;
	}
}
