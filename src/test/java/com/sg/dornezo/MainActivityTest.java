package com.sg.dornezo;

import static com.sg.beldelix.WakeLockUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void start() {
		releasePartial();
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private String loaded() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((WebView) shadowOf(activity).getContentView()).getLastLoadedUrl();
	}

	@Test
	public void startsFullscreenWithSplashThenPage() {
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertFalse(splash.isShowing());
		assertEquals("file:///android_asset/www/index.html", loaded());
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}

	@Test
	public void wakeLockResultCodes() {
		assertEquals(RESULT_ALDREADY_LOCKED, lockPartial(activity));
		assertEquals(RESULT_OK, releasePartial());
		assertEquals(RESULT_ALREADY_RELEASED, releasePartial());
		assertEquals(RESULT_OK, lockPartial(activity));
		assertThrows(NullPointerException.class, () -> lockPartial(null));
	}
}
