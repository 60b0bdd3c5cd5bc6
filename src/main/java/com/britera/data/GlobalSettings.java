package com.britera.data;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class GlobalSettings {

	//KEYS TO MANAGE THE HEALTH OF THE PLAYER
	public static final int NOHEALTH = 0;
	public static final int LOWHEALTH = 1;
	public static final int GOODHEALTH = 6;
	
	// life of player
	public static int HEALTH;

	public static int HITS;
	public static int LOSSES;
	
	
	//SETTINGS FOR SCALING THE SCREEN
	public static int width;
	public static int height;
	public static final float SCALE = 0.5f;
	
	public static SpriteBatch batch;
	public static OrthographicCamera guiCam;
	
	//Tweening
	public static float TWEENTIME = 1f;
	public static float MAXTWEENTIME = 0f;
	public static float MINTWEENTIME = 0f;
	public static float CONSTANT = 0f;
	
	/**
	 * TOTALTIME does not follow TWEENTIME or CONSTANT by itself. Call this after changing either.
	 * Until then it stays 0.
	 */
	public static void setTotalTime(){
		TOTALTIME = TWEENTIME + CONSTANT;
	}
	
	public static float TOTALTIME = 0f;
	
	public static final Vector3 touchpoint = new Vector3();
	
	public static final Random rand = new Random();

	public static TweenManager simpleManager;	//for ordinary tweenings
	public static TweenManager gameTweenManager;
	public static TweenManager itemTweenManager; //for the actual throwing items
	
	//for Handling external tasks
	public static IActivityRequestHandler handler;
	
	public static Game game;
	
	//SOUND
	public static final Floater SOUNDRANGE = new Floater();
	
	/**
	 * Sets the shared statics. Run it before loadGameData, which reads width and height.
	 */
	public GlobalSettings(){
		width = AssetsHelper.assumedWidth;
		height = AssetsHelper.assumedHeight;
		
		guiCam = new OrthographicCamera(width, height);
		// Centring the camera puts (0,0) at the bottom-left corner, matching how sprites are
		// placed.
		guiCam.position.set(width / 2f, height / 2f, 0);
		batch = new SpriteBatch();
				
		// Made once: every screen and Item runs this constructor, and a paused game's tweens
		// must still be in the managers that it updates on return.
		if (simpleManager == null) {
			simpleManager = new TweenManager();
			itemTweenManager = new TweenManager();
			gameTweenManager = new TweenManager();
		}
		
		//For Tweening
		Tween.registerAccessor(Vector2.class, new VectorAccessor());
		Tween.registerAccessor(Item.class, new SizeVectorAccessor());
		Tween.registerAccessor(Floater.class, new FloatAccessor());
	}
}
