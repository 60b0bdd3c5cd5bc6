/*
 * Runs a two-minute timed round. Each frame it advances the tutorial messages, tween managers,
 * moving objects and countdown clock, starts a new thrown item after a gap, handles touches and
 * the back key, then draws the scene. State lives in static fields and in GlobalData, and the
 * constructor publishes the instance as gameScreen so PauseScreen can resume it. Over the round,
 * tweens shrink the gap between throws and the spread of throw durations to zero and raise
 * SOUNDRANGE to 0.9. setPause saves and kills those tweens, and returnFromPause restarts them over
 * the seconds left, so they still end with the clock.
 */
package com.britera.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.britera.data.DynamicObjects;
import com.britera.data.FloatAccessor;
import com.britera.data.Floater;
import com.britera.data.GlobalData;
import com.britera.data.Item;
import com.britera.data.People;
import com.britera.data.VectorAccessor;

public class GameScreen extends GlobalData implements Screen {

	private static Xenimation tempAnimation;
	private static String time;
	private static int seconds;
	private static int minute;
	private static float LocalTimer;

	private static final Floater THROWGAP = new Floater(); // Need this to change it while game is in background, use THROWGAP.backup

	private static int i;
	private static final Floater TWEENRANGE = new Floater(); // Need this to change it while game is in background, use TWEENRANGE.backup

	private static final int TIME = 2;

	private static float secondTimer;
	private static float planeX;
	private static int secondsCounterForplayingHonk;
	
	private static int initialButtonCount;
	private static float initialButtonTimer;
	private static Item item;

	private static final Vector2 initialButtonSize = new Vector2(10, 10);
	private static boolean throwStarted = false, drawInitialButtons = true;

	private static int remainingTime; // Seconds left when paused, used to restart the tweens on return from pause
	
	private static int touchCount;

	private static TextureRegion initialButtons;

	public GameScreen() 
	{
        gameScreen = this;
		MAXTWEENTIME = 1.2f;
		MINTWEENTIME = 0.5f;
		
		// Spread of throw durations in hundredths of a second: (1.2 - 0.5) * 100 = 70, so a throw
		// starts out taking between 0.5 and 1.19 seconds.
		TWEENRANGE.data = (MAXTWEENTIME - MINTWEENTIME) * 100;
		CONSTANT = hitAnimDust.animationDuration;
		
		THROWGAP.data = 0.5f;
		
		// Runs before the tweens below, because it kills every tween in both managers.
		initializeStaticVariables();
		
		Gdx.input.setCatchBackKey(true);
		
		// 120 seconds matches the clock, which counts down from 1:59 and ends the round on its
		// 120th tick, so the gap reaches zero as time runs out.
		Tween.to(THROWGAP, FloatAccessor.POSITION_X, 120).target(0).start(gameTweenManager);
		Tween.to(TWEENRANGE, FloatAccessor.POSITION_X, 120).target(0).start(gameTweenManager);
		
		SOUNDRANGE.data = 0.1f;
		Tween.to(SOUNDRANGE, FloatAccessor.POSITION_X, 120).target(0.9f).start(gameTweenManager);
	}
	
    /**
     * Resets per-round state; initialButtonCount and initialButtonSize are left as they are, so
     * the tutorial continues where it stopped.
     */
    private static void initializeStaticVariables() {
        
		setTotalTime();

		itemTweenManager.killAll();
		gameTweenManager.killAll();

		pauseButton.reset();
		timerPause.reset();

		initialButtonTimer = 10;
		item = null;
		HEALTH = GOODHEALTH;
		throwStarted = false;
		touchCount = 0;
		LocalTimer = 0;
		minute = 1;
		seconds = 59;
		time = minute + ":" + seconds;
		planeX = 0;
		HITS = 0;
		LOSSES = 0;
    }
	
	@Override
	public void render(float delta) {
		
		if (firstTimePlay)
		{
			// The tutorial ticker and its tween manager run on the full delta. While a message is
			// showing, the rest of the frame gets half of it, which slows the game.
			initialButtonTimer += delta;
			
			simpleManager.update(delta);
			
			if (drawInitialButtons == true)
				delta *= 0.5f;
			
			// A new message needs the previous pop-in tween to have grown past 1 and at least 4
			// seconds since it appeared. Count 0 falls to default and shows the first message.
			if (initialButtonSize.x >= 1 && initialButtonTimer >= 4)
			{
				// Set initial buttons
				switch ( initialButtonCount )
				{
					default: initialButtons = atlas.findRegion("Message1");
					break;
					
					// If the current item does not match, or a new game has thrown none yet, count
					// and timer stay unchanged, so this case is retried every frame until it does.
					case 1: if ( item != null && item.isGood())
							{
								initialButtons = atlas.findRegion("Message2");
								drawInitialButtons = true;
							}
							else
								drawInitialButtons = false;
					break;
					
					case 2: if ( item == null || item.isGood())
								drawInitialButtons = false;
							else
							{
								initialButtons = atlas.findRegion("Message3");
								drawInitialButtons = true;
							}
					break;
					
					case 3: if ( HEALTH < 5)
							{
								initialButtons = atlas.findRegion("Message4");
								drawInitialButtons = true;
							}
							else
							{
								// With health still 5 or more, pinning the timer at 4 and the
								// width at 1 keeps the outer condition true, so case 3 is checked
								// each frame until HEALTH drops below 5.
								initialButtonCount = 3;
								initialButtonTimer = 4;
								drawInitialButtons = false;
								initialButtonSize.x =  1;
							}
					break;

					// drawInitialButtons is still true from case 3, so the last message follows as
					// soon as the 4-second wait ends.
					case 4: initialButtons = atlas.findRegion("Message5");
					break;

					case 5: firstTimePlay = false;
					break;
				}

				if (drawInitialButtons)
				{
					// A shown message restarts the wait and moves to the next case. It pops in
					// from zero to 75% of its region size with a Back.OUT overshoot over 0.5
					// seconds.
					initialButtonTimer = 0;
					initialButtonCount++;
					initialButtonSize.set(0, 0);

					Tween.to(initialButtonSize, VectorAccessor.POSITION_XY, 0.5f).target(0.75f * initialButtons.getRegionWidth() , 0.75f * initialButtons.getRegionHeight()).ease(Back.OUT).start(simpleManager);
				}
			}
				
		}

		itemTweenManager.update(delta);
		gameTweenManager.update(delta);

		DynamicObjects.update(delta);

		People.update(delta);

		StateTime += delta;

		secondTimer += delta;
		// Moves 3 units per frame rather than per second, and wraps to the left edge after passing
		// the right one.
		plane.setX(planeX += 3); // Plane speed
		
		if (planeX > width)
			planeX = 0;
		
		if (secondTimer >= 1)
		{
			// The post-increment compares the old count, so the honk plays when that count was 11,
			// which is every 12 seconds.
			if (secondsCounterForplayingHonk++ > 10)
			{
				secondsCounterForplayingHonk = 0;
				assets.honk.play(1f);
			}

			// Subtracting 1 instead of zeroing keeps the leftover fraction, so the clock does not
			// drift on uneven frames.
			secondTimer -= 1;
			seconds--;
			if (seconds < 0)
			{
				seconds = 59;
				minute--;
				if (minute < 0)
					game.setScreen(new ResultScreen(true));
			}

			// Pads single-digit seconds; for example, minute 0 and seconds 5 give "0:05".
			if (seconds < 10)
				time = minute + ":0" + seconds;
			else
				time = minute + ":" + seconds;
		}

		if (throwStarted == false)
		{
			if (HEALTH < 0)
			{
                // Clearing gameScreen makes PauseScreen build a new GameScreen instead of resuming
                // this finished one.
                gameScreen = null;
				game.setScreen(new ResultScreen(false));
            }

			LocalTimer += delta;
			if (LocalTimer >= THROWGAP.data)
			{
				throwStarted = true;
				LocalTimer = 0;

				try {
					// nextInt needs a positive bound, so once the shrinking range truncates to 0
					// the duration is fixed at MINTWEENTIME. For example, a range of 35.6 gives
					// nextInt(35), so 0 to 34, and a time of 0.5 to 0.84.
					if ( ((int) TWEENRANGE.data) > 0 )
						TWEENTIME = MINTWEENTIME + rand .nextInt( (int) (TWEENRANGE.data) )/100f; 
					else
						TWEENTIME = MINTWEENTIME;
				}	catch(Exception e)		{
					TWEENTIME = MINTWEENTIME;
				}

				setTotalTime();
				assets.bounder.play(0.25f);

				item = getItem();
			}
		}

		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.BACKSPACE))
			backPressed = true;
		else
			if (backPressed)
			{
				// Acts on release and opens the pause screen in its "go back?" form.
				backPressed = false;
				setPause(false);
			}

		// set approp animation on touching the buttons and set screen if the button is released
		if (Gdx.input.isTouched())
		{			
			guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if ( throwStarted && touchCount < 1) // touchCount is to ensure single touch for an object for a throw
				item.checkTouch(touchpoint);
					
			if (pauseButton.getBounds().contains(touchpoint.x, touchpoint.y))
			{
				if (pauseButton.touched == false)
					pauseButton.switchTexture();
			}
			else
				if (pauseButton.touched)
					pauseButton.switchTexture();
		}
		else
		{
			touchCount = 0; // touchCount starts freshly for every touch && throw
			
			if (pauseButton.touched)
			{
				pauseButton.switchTexture();
				setPause(true);
			}
		}

		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();

		batch.setProjectionMatrix(guiCam.combined);
		
		batch.begin();
		
		batch.disableBlending();
		// The first background layer is drawn opaque with blending off, and the other layers are
		// blended over it.
		gameBG.get(0).draw(batch);
		batch.enableBlending();
		
		for (i = 1; i < gameBG.size(); ++i)
			gameBG.get(i).draw(batch);
		
		// Draws one segment per health point, which needs HEALTH to be no larger than
		// healthline.size().
		for (i = 0; i < HEALTH; ++i)
			healthline.get(i).draw(batch);
		
		for (i = 0; i < regulars.size(); i++)
		{
			tempAnimation = regulars.get(i);
			batch.draw(tempAnimation.getKeyFrame(StateTime, true), tempAnimation.x, tempAnimation.y);
		}
		
		for (i = 0; i < actors.size; i++)
			actors.getValueAt(i).draw(batch);

		for (i = 0; i < smoke.size(); i++)
			smoke.get(i).draw(batch);

		assets.font.setColor(0, 0, 0, 1);
		assets.font.draw(batch, time, fontPos.x, fontPos.y);
        
		if ( throwStarted )
		{
			// We check the draw function's return value, whether the object dropped or timer over and starting a new object throw
			if (item.draw(batch, delta))// render returns after the time of the object
			{
				throwStarted = false;
				// touchCount rises when a throw ends. If the finger is still down at that moment,
				// the count stays at 1 until release, so one long press cannot also touch the next
				// item.
				touchCount++;
			}
		}

		// Adds one crack overlay per 2 health lost, capped at the list size; for example, 5 lost
		// gives 2 overlays. The first is drawn at 0.9 alpha, the second at 0.8 and the third at
		// 0.6.
		for (i = 0; i < screenBreak.size() && i < (GOODHEALTH-HEALTH)/2; i++)
		{
			switch (i)
			{
			case 1:
				batch.setColor(1, 1, 1, 0.8f);
				break;
			case 2:
				batch.setColor(1, 1, 1, 0.6f);
			    break;
			default:
				batch.setColor(1, 1, 1, 0.9f);
			}

			batch.draw(screenBreak.get(i), 0, 0);
			// Restores opaque white so later draws are not tinted.
			batch.setColor(1, 1, 1, 1);
		}
        
		if (firstTimePlay && drawInitialButtons)
			batch.draw(initialButtons, width*0.5f - initialButtonSize.x/2f, 0.15f*height - initialButtonSize.y/2f, 
															initialButtonSize.x, initialButtonSize.y);
		
		batch.end();
	}
	
	public void setPause(boolean val)
	{
		// val picks the pause screen's form: true shows "Game Paused." and false shows the back
		// confirmation.
		isPaused = true;

		// For example, 1:05 gives 65; returnFromPause uses this as the duration of the restarted
		// tweens.
		remainingTime = minute*60 + seconds; // store the time remaining from game
		
		THROWGAP.backup = THROWGAP.data;
		TWEENRANGE.backup = TWEENRANGE.data;
		SOUNDRANGE.backup = SOUNDRANGE.data;

		// Killing the game tweens freezes the three ranges at their backed-up values. Item tweens
		// are only paused, so a thrown item continues where it stopped.
		gameTweenManager.killAll();
		itemTweenManager.pause();

		game.setScreen(new PauseScreen(val));
	}
	
	public static void returnFromPause()
	{
		isPaused = false;

		THROWGAP.data = THROWGAP.backup;
		// With 0 seconds left no tween is restarted, and the restored value stays fixed.
		if (remainingTime != 0)
			Tween.to(THROWGAP, FloatAccessor.POSITION_X, remainingTime).target(0).start(gameTweenManager);

		TWEENRANGE.data = TWEENRANGE.backup;
		if (remainingTime != 0)
			Tween.to(TWEENRANGE, FloatAccessor.POSITION_X, remainingTime).target(0).start(gameTweenManager);

		game.setScreen(gameScreen);

		SOUNDRANGE.data = SOUNDRANGE.backup;
		if (remainingTime != 0)
			Tween.to(SOUNDRANGE, FloatAccessor.POSITION_X, remainingTime).target(0.9f).start(gameTweenManager);

		game.setScreen(gameScreen);

		itemTweenManager.resume();
	}

	@Override
	public void resize(int arg0, int arg1) {
		
	}

	@Override
	public void show() {
		// Both banners are hidden during play, and the handler is asked to fetch an interstitial
		// ad.
		handler.showAdBottom(false);
		handler.showAdTop(false);
		handler.fetchInterstitalAd();
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
