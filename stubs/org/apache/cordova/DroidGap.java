// Cordova 2.x stand-in (no registry serves it): splash screen and WebView.
package org.apache.cordova;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ImageView;

import org.apache.cordova.api.CordovaInterface;

public class DroidGap extends Activity implements CordovaInterface {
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
		setContentView(appView);
		appView.loadUrl(url);
	}
}
