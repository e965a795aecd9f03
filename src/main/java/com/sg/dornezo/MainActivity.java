/*
 * Starts the Cordova web app. On create it loads stored settings through SSConf, keeps the CPU
 * awake, goes fullscreen, shows a splash image and loads the bundled start page. On destroy it
 * releases the wake lock.
 */
package com.sg.dornezo;

import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.sg.beldelix.WakeLockUtil;

import org.apache.cordova.DroidGap;

public class MainActivity extends DroidGap {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SSConf.getInstance().init(this);

		WakeLockUtil.lockPartial(this);
		setFullscreen();
		super.setIntegerProperty("splashscreen", R.drawable.back);
		// The 6000 passed with the start page is the splash-screen timeout in milliseconds.
		super.loadUrl(
				"file:///android_asset/www/index.html", 6000);
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void setFullscreen() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);               
	}

	@Override
	public void onDestroy() {
		WakeLockUtil.releasePartial();
		super.onDestroy();
	}

}
