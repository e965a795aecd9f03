// Cordova 2.x stand-in (no registry serves it): what a plugin sees of the app.
package org.apache.cordova.api;

import android.app.Activity;

/**
 * Only getActivity is declared here; Cordova's interface has more.
 */
public interface CordovaInterface {
	Activity getActivity();
}
