/*
 * Declares the platform services that the shared game code reaches through GlobalSettings.handler.
 * These cover ads, social posts, network and device checks, leaving the app, and opening and
 * closing file streams by path.
 */
package com.britera.data;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public interface IActivityRequestHandler {
	public boolean showAdBottom(boolean isShow);
	public boolean showAdTop(boolean isShow);
	public void showInterstitalAd();
	public void fetchInterstitalAd();
	public void postToFB(String message);
	public boolean isTablet();
	public void  postToTwitter(String message);
	public boolean hasInternetConnection();
	public void showNetworkStatus();
	public boolean getStatus();
	public void exitApp();
	public void startAd();
	public FileInputStream getInputStream(String path);
	public void closeInputStream();
	public FileOutputStream getOutputStream(String path);
	public void closeOutputStream();
	public boolean isAndroid();
}
