/*
 * Holds the game's shared static state and builds it from the texture atlas. loadGameData lays out
 * the header, signal and pause sprites against the screen size, fills the actor table and the pick
 * list, and builds the hit and background animations and a translucent full-screen mesh. It must
 * run after atlas, width, height and AssetsHelper.font are set, and before getItem or
 * drawBlackMesh. getItem draws an actor from the shuffled pick list and has it throw at a random
 * point in the central rectangle. disposeAll frees resources, saves settings and ends the process.
 */
package com.britera.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.britera.screen.GameScreen;
import com.britera.screen.MenuScreen;
import com.britera.screen.Xenimation;
import com.britera.trafficjam.Settings;

import java.util.ArrayList;

public class GlobalData extends GlobalSettings{

	public static AssetsHelper assets;
	public static TextureAtlas atlas = null;
	

	public static MenuScreen menuScreen = null;
	public static GameScreen gameScreen = null;
	public static boolean backPressed;
	
	public static boolean firstTimePlay = true;
	public static boolean isPaused;
	
	public static ArrayMap<String, People> actors = null;
	public static ArrayList<Sprite> gameBG = null;
	public static ArrayList<Sprite> healthline = null;
	public static ArrayList<DynamicObjects> smoke = null;
	
	/**
	 * Indices into actors, each repeated ten times, so one full pass through the list gives every
	 * actor the same number of picks.
	 */
	private static Array<Integer> probabilityList = null;
	private static Rectangle targetArea = null;
	/**
	 * Next position to read in probabilityList. getItem wraps it to 0.
	 */
	private static int probabilityIndex = 0;
	/**
	 * The same instance is passed to triggerItem on every getItem call, so its value changes on
	 * the next call.
	 */
	private static final Vector2 finalPos = new Vector2();
	/**
	 * Top-left point for the timer text, centred on the Timeleft sprite in loadGameData.
	 */
	public static final Vector2 fontPos = new Vector2();
	
	
	public static FakeButton pauseButton;
	public static FakeButton timerPause;
	
	public static ArrayList<Xenimation> regulars = null;
	public static ArrayList<TextureRegion> screenBreak = null;
	
	public static Xenimation hitAnimDust;
	public static Xenimation hitAnimPlus;
	public static Xenimation hitAnimCircle;
	
	public static float StateTime;
	public static Sprite plane;
	
	private static People people;
	
	/**
	 * With vertices 0 to 3 at the screen's corners, triangles 0-1-2 and 0-3-2 together cover the
	 * whole quad.
	 */
	public static final short[] mistIndex1 = {0,1,2};
	public static final short[] mistIndex2 = {0,3,2};
	private static Mesh mesh;
	
	/**
	 * The target x runs from targetArea.x up to targetArea.x + width - 1. For an 800x480 screen
	 * that is 200 to 599, and y is 120 to 359.
	 */
	protected static Item getItem(){
		finalPos.set(
				targetArea.x + rand.nextInt((int)targetArea.width),
				targetArea.y + rand.nextInt((int)targetArea.height)
				);
		// Reaching the end reshuffles and restarts. With three actors, each pass of 30 picks gives
		// each actor exactly 10, in a new random order.
		if(probabilityIndex >= probabilityList.size){
			probabilityIndex = 0;
			probabilityList.shuffle();
		}
		// The stored number is an index, so it relies on actors keeping the insertion order set in
		// arrangeActors.
		people = actors.getValueAt(probabilityList.get(probabilityIndex++));
		return people.triggerItem(finalPos);
	}
		
	
	public static void loadGameData(){		
		targetArea = new Rectangle();
		// This is the middle half of the screen. On 800x480 it is x 200, y 120, width 400, height
		// 240.
		targetArea.set(width*0.25f, height*0.25f, width*0.5f, height*0.5f);

		screenBreak = new ArrayList<TextureRegion>();		
		for(int i=1; i<=3; ++i)
			screenBreak.add(new TextureRegion(atlas.findRegion("Broken screen"+i)));
		
		gameBG = new ArrayList<Sprite>();
		healthline = new ArrayList<Sprite>();		
		Sprite tempSprite = new Sprite(atlas.findRegion("bg"));
		tempSprite.setPosition(0,0);
		gameBG.add(tempSprite);

		plane = new Sprite(atlas.findRegion("Plane"));
		gameBG.add(plane);
		
		Sprite backBG = new Sprite(atlas.findRegion("Header"));
		// The header sits flush with the top edge. A Sprite's origin defaults to its centre, so
		// backBG.getY()+getOriginY() below is the header's vertical midline.
		backBG.setPosition(0,height - backBG.getRegionHeight());
		gameBG.add(backBG);
		plane.setPosition(0, backBG.getY());
		
		Sprite timeLeft = new Sprite(atlas.findRegion("Timeleft"));
		// Centred horizontally on the screen and vertically on the header's midline.
		timeLeft.setPosition(width/2f - timeLeft.getRegionWidth()/2f,(backBG.getY()+backBG.getOriginY() - (timeLeft.getRegionHeight()/2f)));
		gameBG.add(timeLeft);

		// The text is centred using the bounds of a sample "5:55". y is the top of the text: for a
		// 60-pixel box and 20-pixel text, it is timeLeft.y + 60 - (30 - 10) = timeLeft.y + 40.
		fontPos.set(width/2f-AssetsHelper.font.getBounds("5:55").width/2f,
				timeLeft.getY()+timeLeft.getRegionHeight() 
				- (timeLeft.getRegionHeight()/2 -  AssetsHelper.font.getBounds("5:55").height/2));
		
		///PLACE THE Signal BASE
		Sprite signalBase = new Sprite(atlas.findRegion("Signal Base"));
		// The signal base sits 5% in from the left, centred on the header's midline.
		signalBase.setPosition(width*0.05f, backBG.getY()+backBG.getOriginY() - signalBase.getRegionHeight()/2f);
		gameBG.add(signalBase);
		
		///Place  the Red Signal Box
		Sprite signalRedBase = new Sprite(atlas.findRegion("Signal Box"));
		// The red box is centred on the base's left edge. The yellow box is centred on its middle
		// and the green box on its right edge.
		signalRedBase.setPosition(signalBase.getX()-(signalRedBase.getRegionWidth()/2f), backBG.getY()+backBG.getOriginY() - signalRedBase.getRegionHeight()/2f);
		gameBG.add(signalRedBase);
		
		//Place the Red Signal
		Sprite redSignal = new Sprite(atlas.findRegion("Signal Rad"));
		// The lamp's centre is placed on its box's centre.
		redSignal.setPosition(
				signalRedBase.getX() + signalRedBase.getOriginX() - redSignal.getOriginX(), 
				signalRedBase.getY() + signalRedBase.getOriginY() - redSignal.getOriginY()
				);
		// The half sprite shares the lamp's position. healthline ends up ordered red half, red,
		// yellow half, yellow, green half, green.
		Sprite signalRedHalf = new Sprite(atlas.findRegion("SignalRedHalf"));
		signalRedHalf.setPosition(redSignal.getX(), redSignal.getY());
		healthline.add(signalRedHalf);
		healthline.add(redSignal);
		
		Sprite signalYellowBase = new Sprite(atlas.findRegion("Signal Box"));
		signalYellowBase.setPosition(signalBase.getX()+signalBase.getOriginX() - (signalYellowBase.getRegionWidth()/2f), backBG.getY()+backBG.getOriginY() - signalYellowBase.getRegionHeight()/2f);
		gameBG.add(signalYellowBase);
		
		//Place the Yellow Signal
		Sprite yellowSignal = new Sprite(atlas.findRegion("Signal Yellow"));
		yellowSignal.setPosition(
						signalYellowBase.getX() + signalYellowBase.getOriginX() - yellowSignal.getOriginX(), 
						signalYellowBase.getY() + signalYellowBase.getOriginY() - yellowSignal.getOriginY()
						);
		Sprite signalYellowHalf = new Sprite(atlas.findRegion("SignalYellowHalf"));
		signalYellowHalf.setPosition(yellowSignal.getX(), yellowSignal.getY());
		healthline.add(signalYellowHalf);
		healthline.add(yellowSignal);
		
		Sprite signalGreenBase = new Sprite(atlas.findRegion("Signal Box"));
		signalGreenBase.setPosition(signalBase.getX()+signalBase.getRegionWidth()-(signalGreenBase.getRegionWidth()/2f), backBG.getY()+backBG.getOriginY() - signalGreenBase.getRegionHeight()/2f);
		gameBG.add(signalGreenBase);
				
		//Place the Green Signal 
		Sprite greenSignal = new Sprite(atlas.findRegion("Signal Green"));
		greenSignal.setPosition(
						signalGreenBase.getX() + signalGreenBase.getOriginX() - greenSignal.getOriginX(), 
						signalGreenBase.getY() + signalGreenBase.getOriginY() - greenSignal.getOriginY()
						);
		Sprite signalGreenHalf = new Sprite(atlas.findRegion("SignalGreenHalf"));
		signalGreenHalf.setPosition(greenSignal.getX(), greenSignal.getY());
		healthline.add(signalGreenHalf);
		healthline.add(greenSignal);
		
		
		// The buttons survive reloads. A later load only resets them, and the pause button is
		// added to the new gameBG either way.
		if(GlobalData.pauseButton == null){
			pauseButton = new FakeButton(atlas.findRegion("pausebuttonScaled"));
			pauseButton.setPosition(width - 1.1f*pauseButton.getRegionWidth(), 0.1f*pauseButton.getRegionHeight());
		}
		else{
			pauseButton.reset();
		}
		// gameBG is new on each load, so the pause button must be added again even when it is
		// reused.
		gameBG.add(pauseButton);
		
		if(GlobalData.timerPause == null){
			timerPause = new FakeButton(atlas.findRegion("pausebuttonScaled"));
			timerPause.setPosition(width - 1.1f*timerPause.getRegionWidth(), height - 1.1f*timerPause.getRegionHeight());
		}
		else{
			timerPause.reset();
		}
		
		smoke = new ArrayList<DynamicObjects>();
		smoke.add(new DynamicObjects("tavasmoke", 6, 0.3308931f, 0.4872521f));
		smoke.add(new DynamicObjects("smokeeffects", 4, 0.5973645f, 0.28186965f));
		
		
		// arrangeActors must fill actors before fillProbability reads actors.size.
		arrangeActors();
		fillProbability();
		
		
		//load HitAnimations
		TextureRegion temps[];
		
		// The dust frames are read from dust1 to dust6 into slots 0 to 5.
		temps = new TextureRegion[6];
		for(int i=1; i<=6; ++i){	
			temps[i-1] = atlas.findRegion("dust"+i);
		}
		hitAnimDust = new Xenimation(0.2f, 0f, 0f,temps);
		
		temps = new TextureRegion[4];
		for(int i=1; i<=4; ++i){	
			temps[i-1] = atlas.findRegion("plusIconA"+i);
		}
		hitAnimPlus = new Xenimation(0.1f, 0f, 0f,temps);
		
		temps = new TextureRegion[4];
		for(int i=1; i<=4; ++i){	
			temps[i-1] = atlas.findRegion("hitpoint"+i);
		}
		hitAnimCircle = new Xenimation(0.1f, 0f, 0f,temps);
		
		
		// regulars is rebuilt on each load, in this fixed order.
		regulars = new ArrayList<Xenimation>();
		Xenimation tempAnim;
		String textureName;
		
		textureName = "car";
		temps = new TextureRegion[5];
		for(int i=1; i<=5; ++i)
			temps[i-1] = atlas.findRegion(textureName+i);
		tempAnim = new Xenimation(0.2f,1, 0.5f, temps);
		tempAnim.setPosition(0.10322107f, 0.063739344f);
		regulars.add(tempAnim);
		
		textureName = "CricketPlayer";
		temps = new TextureRegion[6];
		for(int i=1; i<=6; ++i)
			temps[i-1] = atlas.findRegion(textureName+i);
		tempAnim = new Xenimation(0.2f, 2, 0, temps);
		tempAnim.setPosition(0.603221f, 0.6090651f);
		regulars.add(tempAnim);
		
		textureName = "Man0";
		temps = new TextureRegion[3];
		for(int i=1; i<=3; ++i)
			temps[i-1] = atlas.findRegion(textureName+i);
		tempAnim = new Xenimation(0.2f, 3, 0, temps);
		tempAnim.setPosition(0.81625175f, 0.16430596f);
		regulars.add(tempAnim);
		
		textureName = "animationboygirl";
		temps = new TextureRegion[5];
		for(int i=1; i<=5; ++i)
			temps[i-1] = atlas.findRegion(textureName+i);
		tempAnim = new Xenimation(0.2f,1, 0, temps);
		tempAnim.setPosition(0.72035134f, 0.8144475f);
		regulars.add(tempAnim);
		
		// first three frames are smoke, the last three are paan
		int frameNumber;
		textureName = "animationsmoke";
		// Frames 1-3 come from animationsmoke1..3. At i==4 the prefix switches and frameNumber
		// restarts, giving animationpaan1..3.
		frameNumber = 1;
		temps = new TextureRegion[6];
		for(int i=1; i<=6; ++i){
			if(i==4){
				textureName = "animationpaan";
				frameNumber = 1;
			}
			temps[i-1] = atlas.findRegion(textureName+frameNumber);
			++frameNumber;
		}
		tempAnim = new Xenimation(0.2f, 2, 2, temps);
		tempAnim.setPosition(0.7071742f, 0.35552406f);
		regulars.add(tempAnim);
			
		textureName = "milkMan";
		temps = new TextureRegion[3];
		for(int i=1; i<=3; ++i)
			temps[i-1] = atlas.findRegion(textureName+i);
		tempAnim = new Xenimation(0.2f, 2.5f, 0, temps);
		tempAnim.setPosition(0.44655928f, 0.32719544f);
		regulars.add(tempAnim);
		
		// Each vertex is four floats: x, y, z and a packed colour. There is room for four vertices
		// and only three indices, so drawBlackMesh swaps the index set between draws. A reload
		// releases the mesh it replaces.
		if(mesh != null)
			mesh.dispose();
		mesh = new Mesh( true, 4, 3,
				  new VertexAttribute(Usage.Position, 3, "a_position"),
				  new VertexAttribute(Usage.ColorPacked, 4, "a_color"));
		// The corners go bottom-left, bottom-right, top-right, top-left. The first three have
		// alpha 150 of 255 and the top-left has 69, so the shade is lighter toward that corner.
		mesh.setVertices(new float[]{0f,0f,0f,Color.toFloatBits(0, 0, 0, 150),
									width,0f,0f,Color.toFloatBits(0, 0, 0, 150),
									width,height,0f,Color.toFloatBits(0, 0, 0, 150),
									0f,height,0f,Color.toFloatBits(0, 0, 0, 69)});		
	}
	
	/**
	 * Must be called between batch.begin and batch.end. It ends the batch so the mesh draws
	 * straight through GL10, then begins it again so the caller can keep drawing. Blending is
	 * enabled so the vertex alphas take effect. Each render draws three indices as a strip, which
	 * makes one triangle, and the index set is swapped in between.
	 */
	public static void drawBlackMesh(){		
		batch.end();
    	Gdx.gl10.glEnable(GL10.GL_BLEND); 
    	mesh.setIndices(mistIndex1);
    	mesh.render(GL10.GL_TRIANGLE_STRIP,0,3);
    	mesh.setIndices(mistIndex2);
    	mesh.render(GL10.GL_TRIANGLE_STRIP,0,3);
    	Gdx.gl10.glDisable(GL10.GL_BLEND);
    	batch.begin(); 
	}
	
	/**
	 * The actors are built only once. Later loads keep the same People and Items. Their insertion
	 * order, policeMan, fruitsLady, tavaFry, fixes the indices 0, 1 and 2 used in probabilityList.
	 */
	private static void arrangeActors(){
		if(actors == null){
			actors = new ArrayMap<String, People>();
			actors.put("policeMan", new People("police man0", 0.025f, 0.2874f));
			actors.put("fruitsLady", new People("fruitsledy0", 0.6041667f, 0.21562497f));
			actors.put("tavaFry", new People("tavafry", 0.20416664f, 0.27812496f));
			
			People tempPeople = actors.get("policeMan");
			tempPeople.addItems(new Item("slipper10240", false, null, 25, 190, 2, 3));
			tempPeople.addItems(new Item("Shoe", false, null, 25, 190, 2, 3));
			tempPeople.addItems(new Item("police stick", false, null, 25, 190, 3, 3));
			tempPeople.addItems(new Item("stone animation", false, null, 25, 190, 2, 3));
			tempPeople.addItems(new Item("brickLarge0", false, null, 25, 190, 3, 3));
			tempPeople.addItems(new Item("Bomb", false, "blasteffectg", 25, 190, 100, true,0.9f));
			
			tempPeople = actors.get("fruitsLady");
			tempPeople.addItems(new Item("apple", true, null, 360, 120, 1, 3));
			tempPeople.addItems(new Item("banana", true, "banana", 360, 120, 1, 3));
			tempPeople.addItems(new Item("tomato Animation", true, "tomatosplash", 360, 120, 1, 3));
			
			tempPeople = actors.get("tavaFry");
			tempPeople.addItems(new Item("egg Animation", true, "eggBroke", 156, 164, 2, 3));
			tempPeople.addItems(new Item("fish", true, null, 156, 164, 2, 3));
		}
	}
	
	/**
	 * The list is cleared before refilling, so a reload gives 10 entries per actor, for example 30
	 * for three actors. probabilityIndex is not reset here, so getItem carries on from its old
	 * position and wraps when that reaches the size.
	 */
	private static void fillProbability(){
		if(probabilityList == null)
			probabilityList = new Array<Integer>();
		
		probabilityList.clear();		
		
		if(actors == null)
			arrangeActors();
		
		for(int i=0; i<actors.size; ++i){
			for(int j=0; j<10; ++j)
				probabilityList.add(i);
			// Only the last shuffle decides the final order, since each earlier one is followed by
			// more adds.
			probabilityList.shuffle();
		}
	}
	
	/**
	 * This needs atlas and mesh to be set, which means loadGameData has run. It never returns,
	 * because System.exit ends the process.
	 */
	public static void disposeAll(){
		atlas.dispose();
		mesh.dispose();
		// Any error from AssetsHelper.dispose is swallowed, so Settings.save still runs.
		try{
			AssetsHelper.dispose();
		}
		catch(Exception e){
		}
		
		Settings.save();
		
		atlas = null;
		actors = null;
		gameBG = null;
		healthline = null;
		smoke = null;
		probabilityList = null;
		targetArea = null;
		timerPause = null;
		pauseButton = null;
		
		System.exit(0);
	}
}
