/*
 * Drives MainActivity under Robolectric through the Cordova bridge. Each plugin call runs off the
 * main thread, then the main looper is drained so the callback URL the WebView last loaded can be
 * read back. The tests cover the start-up splash, the fullscreen window and the held wake lock,
 * settings kept across a new activity, the alert dialog, fail callbacks, exit and the wake-lock
 * result codes.
 */
package com.sg.dornezo;

import static com.sg.beldelix.WakeLockUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void start() {
		// Releases any partial wake lock left by an earlier test, so the lock states asserted
		// below come only from this activity's setup.
		releasePartial();
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private String loaded() {
		// CallbackContext posts its javascript: load to the WebView, so the URL changes only after
		// the main looper runs that posted task.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((WebView) shadowOf(activity).getContentView()).getLastLoadedUrl();
	}

	private String exec(String action, String args) {
		// Calls exec from a background thread and joins it, so the posted callback is queued
		// before loaded() drains the looper.
		CompletableFuture.runAsync(() -> activity.exec("NotificationClient", action, "id", args)).join();
		return loaded();
	}

	private void assertFillconfig(String json) throws JSONException {
		// Re-serializing lets callers write lenient single-quoted JSON; the plugin's message must
		// equal that text exactly, quoted the same way CallbackContext quotes it.
		String message = JSONObject.quote(new JSONObject(json).toString());
		assertEquals("javascript:cordova.callbackFromNative(\"id\",true," + message + ")", exec("fillconfig", "[]"));
	}

	@Test
	public void startsFullscreenWithSplashThenPage() {
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		// Six seconds must exceed the splash delay, or the dialog would still be showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertFalse(splash.isShowing());
		assertEquals("file:///android_asset/www/index.html", loaded());
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
		// A second activity is built and destroyed, and the latest wake lock must then be
		// released.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void pageFillsAndSavesSettingsKeptOverRestart() throws JSONException {
		assertFillconfig("{url:'http://service.example/',account:'',password:''}");
		exec("saveconfig", "['http://a/']");
		exec("saveaccount", "['me','p\"w']");
		// A fresh activity replaces the old one, so these values must come from storage that
		// outlives it.
		start();
		assertFillconfig("{url:'http://a/',account:'me',password:'p\"w'}");
	}

	@Test
	public void settingsCallsKeptOverRestart() throws JSONException {
		// Writing through SSConf directly must give the same page view as the saveconfig and
		// saveaccount calls.
		SSConf.saveUrl("http://b/");
		SSConf.saveAccount("you", "pw");
		start();
		assertFillconfig("{url:'http://b/',account:'you',password:'pw'}");
	}

	@Test
	public void alertShowsDialogThatItsButtonCloses() {
		exec("alert", "['hi']");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("hi", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Drains the looper so the button's dismissal takes effect.
		loaded();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void mistakenCallsReachFailCallback() {
		// An unknown action yields the false branch; saveaccount with one argument fails with a
		// JSONException, whose toString() becomes the fail message.
		assertTrue(exec("nothing", "[]").endsWith("(\"id\",false,\"Invalid action: nothing\")"));
		assertTrue(exec("saveaccount", "['me']").contains("(\"id\",false,\"org.json.JSONException"));
	}

	@Test
	public void appexitExitsWithZero() {
		// Turns System.exit into a SecurityException, which exec catches and sends as a fail
		// callback containing "exit 0". checkPermission is overridden to allow everything else,
		// and finally restores the default.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			assertTrue(exec("appexit", "[]").contains("exit 0"));
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void wakeLockResultCodes() {
		// Setup already holds the lock, so locking again reports RESULT_ALDREADY_LOCKED. A second
		// release reports RESULT_ALREADY_RELEASED, and a null activity throws.
		assertEquals(RESULT_ALDREADY_LOCKED, lockPartial(activity));
		assertEquals(RESULT_OK, releasePartial());
		assertEquals(RESULT_ALREADY_RELEASED, releasePartial());
		assertEquals(RESULT_OK, lockPartial(activity));
		assertThrows(NullPointerException.class, () -> lockPartial(null));
	}
}
