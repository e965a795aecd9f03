/*
 * Bridges JavaScript calls into native code. execute picks an action by its name, reads the
 * arguments by position from the JSON array and passes them with the callback to a helper. The
 * helpers show a dialog, or report or store the settings held in SSConf, and finish by calling
 * success on the callback.
 */
package com.sg.dornezo;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationClient extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		boolean retval = true;

		if (action.equals("alert")) {
			String message = args.getString(0);
			alert(message, callbackContext);
			
		}else if(action.equals("fillconfig")){
			fillConfig(callbackContext);
			
		}else if(action.equals("saveconfig")){
			String _url = args.getString(0);
			saveConfig(_url,callbackContext);
			
		}else if(action.equals("saveaccount")){
			String _account = args.getString(0);
			String _password = args.getString(1);
			saveAccount(_account,_password,callbackContext);
		}
		else if(action.equals("appexit")){
			System.exit(0);
		}
		else {
			// Returning false for an unknown action tells Cordova that this plugin does not handle
			// it.
			retval = false;
		}
		return retval;
	}

	public void fillConfig(CallbackContext callbackContext){
		// values are quoted and escaped so that quotes in them keep the JSON valid
		String ret = "{\"url\":" + JSONObject.quote(SSConf.getUrl()) + ",\"account\":" + JSONObject.quote(SSConf.getAccount()) + ",\"password\":" + JSONObject.quote(SSConf.getPassword()) + "}";
		callbackContext.success(ret);
		
	}
	public void alert(String message, CallbackContext callbackContext) {
		AlertDialog.Builder ab = new AlertDialog.Builder(cordova.getActivity());
		ab.setTitle("提示");
		ab.setMessage(message);
		ab.setPositiveButton("确定",  new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The callback succeeds only when the button is pressed, so the JavaScript side
				// hears back only once the dialog is closed.
				callbackContext.success("");
			}
		});
		// The builder is prepared on the calling thread, but the dialog is created and shown
		// through runOnUiThread, since windows must be shown from the UI thread.
		cordova.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ab.create().show();
			}
		});
	}

	public void saveConfig(String _url,CallbackContext callbackContext) {
		SSConf.setUrl(_url);
		SSConf.saveConf();
		callbackContext.success("");
	}
	
	public void saveAccount(String _account,String _password,CallbackContext callbackContext) {
		SSConf.setAccount(_account);
		SSConf.setPassword(_password);
		SSConf.saveConf();
		callbackContext.success("");
	}
	
	
}
