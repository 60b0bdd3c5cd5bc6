/*
 * Stand-in for the phone's services (ads, Facebook, Twitter, network status), which can't be had
 * on the desktop. Ads are never shown and posts are only printed; the settings file is a real
 * file in the working directory.
 */
package com.britera.trafficjam.desktop;

import com.badlogic.gdx.Gdx;
import com.britera.data.IActivityRequestHandler;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class StandInRequestHandler implements IActivityRequestHandler {

	private FileInputStream input;
	private FileOutputStream output;

	public boolean showAdBottom(boolean isShow) {
		System.out.println("ad: bottom " + (isShow ? "show" : "hide"));
		return false;
	}

	public boolean showAdTop(boolean isShow) {
		System.out.println("ad: top " + (isShow ? "show" : "hide"));
		return false;
	}

	public void showInterstitalAd() {
		System.out.println("ad: show interstitial");
	}

	public void fetchInterstitalAd() {
		System.out.println("ad: fetch interstitial");
	}

	public void startAd() {
		System.out.println("ad: start");
	}

	public void postToFB(String message) {
		System.out.println("Facebook: " + message);
	}

	public void postToTwitter(String message) {
		System.out.println("Twitter: " + message);
	}

	public boolean isTablet() {
		return false;
	}

	public boolean isAndroid() {
		return false;
	}

	public boolean hasInternetConnection() {
		return false;
	}

	public boolean getStatus() {
		return false;
	}

	public void showNetworkStatus() {
		System.out.println("network: no connection");
	}

	public void exitApp() {
		Gdx.app.exit();
	}

	public FileInputStream getInputStream(String path) {
		try {
			input = new FileInputStream(path);
		} catch (IOException e) {
			input = null;
		}
		return input;
	}

	public void closeInputStream() {
		close(input);
		input = null;
	}

	public FileOutputStream getOutputStream(String path) {
		try {
			output = new FileOutputStream(path);
		} catch (IOException e) {
			output = null;
		}
		return output;
	}

	public void closeOutputStream() {
		close(output);
		output = null;
	}

	private static void close(java.io.Closeable stream) {
		try {
			if (stream != null)
				stream.close();
		} catch (IOException e) {
		}
	}
}
