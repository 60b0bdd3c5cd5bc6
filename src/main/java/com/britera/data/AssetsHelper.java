/*
 * Holds the game's music, sounds and fonts in shared static fields, and picks one of four
 * resolution tiers from the screen width and density. load runs fixAssetResolutions, which sets
 * usesDpi and the matching reference size. getTextureAtlas, loadFonts, convertWidth and
 * convertHeight read usesDpi, so load must run before them. loadSound must run before startSound,
 * the stop methods and the volume setters, and dispose releases every sound and both fonts.
 */
package com.britera.data;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.britera.trafficjam.Settings;

public class AssetsHelper {
	public static Music music;
	public static Sound bomb;
	public static Sound screenbreak;
	public static Sound health;
	public static Sound honk;
	public static Sound foodShot;
	public static Sound ShoeShot;
	public static Sound bounder;

	public static BitmapFont font;
	public static BitmapFont fontLarge;

	public final static String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!?:";

	/**
	 * Reference screen size for the chosen tier, set by load(String); hdpi, for example, gives 800
	 * by 480.
	 */
	public static int assumedWidth;
	public static int assumedHeight;

	private final static int FIXEDWIDTH = 480;
	private final static int FIXEDHEIGHT = 320;

	public final static String ldpi = "ldpi";
	public final static String mdpi = "mdpi";
	public final static String hdpi = "hdpi";
	public final static String xdpi = "xdpi";
	
	/**
	 * After load this holds one of the four tier constants. The tier checks compare with ==, so it
	 * must be assigned from those constants and not from an equal string built elsewhere.
	 */
	public static String usesDpi;

	public static void load() {
		// These defaults are overwritten at once, because fixAssetResolutions ends by calling
		// load(String).
		assumedWidth = FIXEDWIDTH;
		assumedHeight = FIXEDHEIGHT;
		fixAssetResolutions();
		System.out.println("UsesDpi: " + usesDpi);
	}

	public static void loadSound() {
		String path = "sound/";
		music = Gdx.audio.newMusic(Gdx.files.getFileHandle(path + "backSong.ogg", Files.FileType.Internal));
		bomb = Gdx.audio.newSound(Gdx.files.internal(path + "bombexplosion.ogg"));
		screenbreak = Gdx.audio.newSound(Gdx.files.internal(path + "screenbreak.ogg"));		
		health = Gdx.audio.newSound(Gdx.files.internal(path + "Health.ogg"));
		honk = Gdx.audio.newSound(Gdx.files.internal(path + "honksound.ogg"));
		foodShot = Gdx.audio.newSound(Gdx.files.internal(path + "assetmissedfood.ogg"));
		ShoeShot = Gdx.audio.newSound(Gdx.files.internal(path + "assetmissedheavy.ogg"));
		bounder = Gdx.audio.newSound(Gdx.files.internal(path + "Bounder.ogg"));
	}

	public static void startSound() {
		if (Settings.soundEnabled)
			music.play();
		// Looping is set even when sound is off, so a later play of the music still repeats.
		music.setLooping(true);
		// Set volume levels to those set in settings
		loadMusicVolume();
		loadEffectsVolume();
	}

	/**
	 * Stops only the effect sounds; the music keeps playing until stopMusic.
	 */
	public static void stopSound() {
		screenbreak.stop();
		health.stop();
		honk.stop();
		foodShot.stop();
		ShoeShot.stop();
		bounder.stop();
		bomb.stop();
	}

	public static void stopMusic() {
		music.stop();
	}

	public static void loadMusicVolume() {
		setMusicVolume(Settings.musicVolume);
	}

	public static void loadEffectsVolume() {
		setEffectsVolume(Settings.soundVolume);
	}

	public static void setMusicVolume(float vol) {
		music.setVolume(vol);
	}

	public static void setEffectsVolume(float vol) {
	}

	public static TextureAtlas getTextureAtlas() {
		// Builds a new atlas on each call from Images/<tier>/<tier>.pack, such as
		// Images/hdpi/hdpi.pack; the caller owns it and must dispose it.
		return new TextureAtlas(Gdx.files.internal("Images/" + usesDpi + "/" +usesDpi + ".pack"));
	}
	
	public static void loadFonts()
	{
		// Each tier picks a base size and a large size one and a half times as big; mdpi, for
		// example, loads berlin18 and berlin27.
		int size = 24;
		int sizeLarge = 0;
		
		if (usesDpi == ldpi)
		{
			size = 12;
			sizeLarge = 18;
		}
		else if (usesDpi == mdpi)
		{
			size = 18;
			sizeLarge = 27;
		}
		else if (usesDpi == hdpi)
		{
			size = 24;
			sizeLarge = 36;
		}
		else if (usesDpi == xdpi)
		{
			size = 36;
			sizeLarge = 54;
		}
			
		String norm = "Berlin/berlin" +size;
		String larg = "Berlin/berlin" +sizeLarge;
		
		Texture texture = new Texture(Gdx.files.internal(norm +".png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font = new BitmapFont(Gdx.files.internal(norm +".fnt"), new TextureRegion(texture), false);
		// The font owns its page texture, so disposing the font also frees the texture.
		font.setOwnsTexture(true);
		
		Texture texture1 = new Texture(Gdx.files.internal(larg +".png"));
		texture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fontLarge = new BitmapFont(Gdx.files.internal(larg +".fnt"), new TextureRegion(texture1), false);
		fontLarge.setOwnsTexture(true);
	}

	public static void dispose()
	{
		music.dispose();
		screenbreak.dispose();
		health.dispose();
		honk.dispose();
		foodShot.dispose();
		ShoeShot.dispose();
		bounder.dispose();
		bomb.dispose();
		font.dispose();
		fontLarge.dispose();
	}

	public static void fixAssetResolutions()
	{
		// A width of 480 with a density of 1.5 passes the 0.8 and 1 checks and stops at hdpi, and
		// load(String) then sets 800 by 480.
		float landscapeWidth = Gdx.graphics.getWidth();
		float screenDensity = Gdx.graphics.getDensity();
		
		if(landscapeWidth <= 320)
		{
			if(screenDensity <= 1)
				usesDpi = ldpi;
			else
				usesDpi = mdpi;
		}
		else if( landscapeWidth <= 480)
		{
			if(screenDensity <= 0.8f)
				usesDpi = ldpi;
			else if(screenDensity <= 1)
				usesDpi = mdpi;
			else if(screenDensity < 2)
				usesDpi = hdpi;
			else
				usesDpi = xdpi;
		}
		else
		{
			if(screenDensity < 2)
				usesDpi = hdpi;
			else
				usesDpi = xdpi;
		}
		load(usesDpi);
	}
	
	/**
	 * Scales a width measured against the 480-wide layout to the tier's width; under hdpi, 240
	 * becomes 240/480*800 = 400. If usesDpi matches no tier, it returns 0.
	 */
	public static float convertWidth(float value)
	{
		float retValue = 0f;
		
		if(usesDpi == ldpi)
			retValue = (value/480f)*320f;
		else if(usesDpi == mdpi)
			retValue = (value/480f)*480f;
		else if(usesDpi == hdpi)
			retValue = (value/480f)*800f;
		else if(usesDpi == xdpi)
			retValue = (value/480f)*960f;
		
		return retValue;	
	}
	
	/**
	 * Scales heights against 320 in the same way; under xdpi, 160 becomes 160/320*640 = 320.
	 */
	public static float convertHeight(float value)
	{
		float retValue = 0f;
		
		if(usesDpi == ldpi)
			retValue = (value/320f)*240f;
		else if(usesDpi == mdpi)
			retValue = (value/320f)*320f;
		else if(usesDpi == hdpi)
			retValue = (value/320f)*480f;
		else if(usesDpi == xdpi)
			retValue = (value/320f)*640f;
		
		return retValue;	
	}
	
	public static void load(String dpiVal) {
		usesDpi = dpiVal;
		if(usesDpi == ldpi)
		{
			assumedWidth = 320;
			assumedHeight = 240;
		}else if(usesDpi == hdpi)
		{
			assumedWidth = 800;
			assumedHeight = 480;
		}
		else if(usesDpi == xdpi)
		{
			assumedWidth = 960;
			assumedHeight = 640;
		}
		else
		{
			// Any other value, mdpi included, ends here and is stored as mdpi with the 480 by 320
			// base size.
			usesDpi = mdpi;
			assumedWidth = FIXEDWIDTH;
			assumedHeight = FIXEDHEIGHT;
		}
	}
}
