package com.britera.trafficjam;

import com.britera.data.GlobalData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * Sound settings, kept in a file through GlobalData.handler. Until load() finds a readable file
 * the defaults stand: sound on, both volumes 1.
 */
public class Settings {

	public static boolean soundEnabled = true;
	public static float musicVolume = 1f;
	public static float soundVolume = 1f;

	private final static String file = ".trafficjam";

	public static void load() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(GlobalData.handler.getInputStream(file)));
			// Read all three before taking any, so a broken file leaves every default in place.
			boolean enabled = Boolean.parseBoolean(in.readLine());
			float music = Float.parseFloat(in.readLine());
			float sound = Float.parseFloat(in.readLine());
			soundEnabled = enabled;
			musicVolume = music;
			soundVolume = sound;
		} catch (Exception e) {
		} finally {
			GlobalData.handler.closeInputStream();
		}
	}

	public static void save() {
		try {
			PrintStream out = new PrintStream(GlobalData.handler.getOutputStream(file));
			out.println(soundEnabled);
			out.println(musicVolume);
			out.println(soundVolume);
			out.flush();
		} catch (Exception e) {
		} finally {
			GlobalData.handler.closeOutputStream();
		}
	}
}
