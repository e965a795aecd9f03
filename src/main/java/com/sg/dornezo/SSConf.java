/*
 * Keeps the URL, account and password in static fields and mirrors them into a private
 * shared-preferences file. init must run first, as MainActivity does, because it sets mPrefs and
 * loads the stored values through getConf, and every save method dereferences mPrefs. Setters
 * change only memory until saveConf, saveUrl or saveAccount writes the values out.
 */
package com.sg.dornezo;

import android.content.Context;
import android.content.SharedPreferences;

public class SSConf {
	private static final String TAG = "SSConf";

	private static final String PREFERENCE_NAME = "settings";

	private static final String SETTING_URL = "Url";
	private static final String SETTING_ACCOUNT= "Account";
	private static final String SETTING_PASS= "Password";
	private static Context mContext = null;
	private static SharedPreferences mPrefs = null;
	
	private static String Url;
	private static String Account;
	private static String Password;
	
	/**
	 * The holder class is loaded on the first getInstance call, so the single instance is created
	 * lazily. All the data still lives in static fields shared by every caller.
	 */
	private static final class Holder {
		public static final SSConf _INSTANCE = new SSConf();
	}
	
	public static SSConf getInstance() {
		return Holder._INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		mPrefs = mContext.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);

		getConf();
	}

	public void getConf() {
		// preferences
		setUrl(mPrefs.getString(SETTING_URL, "http://service.example/"));
		setAccount( mPrefs.getString(SETTING_ACCOUNT, ""));
		setPassword( mPrefs.getString(SETTING_PASS,  ""));
		
	}

	public static void saveConf() {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(SETTING_PASS, Password);
		editor.putString(SETTING_URL, Url);
		editor.putString(SETTING_ACCOUNT, Account);	
		// commit writes synchronously and returns whether it succeeded, and that result is ignored
		// here.
		editor.commit();

	}

	public static void saveUrl(String _url) {
		setUrl(_url);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(SETTING_URL, Url);	
		editor.commit();

	}
	
	public static void saveAccount(String _account, String _pass) {
		setAccount(_account);
		setPassword(_pass);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(SETTING_PASS, Password);
		editor.putString(SETTING_ACCOUNT, Account);	
		editor.commit();

	}

	public static String getUrl() {
		return Url;
	}

	public static void setUrl(String _url) {
		Url = _url;
	}

	public static String getAccount() {
		return Account;
	}

	public static void setAccount(String _account) {
		Account = _account;
	}

	public static String getPassword() {
		return Password;
	}

	public static void setPassword(String _password) {
		Password = _password;
	}

	

}
