// Cordova 2.x stand-in (no registry serves it): the base of a plugin that the page calls.
package org.apache.cordova.api;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class CordovaPlugin {
	public CordovaInterface cordova;

	/**
	 * Abstract here; in Cordova this execute returns false by default.
	 */
	public abstract boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException;
}
