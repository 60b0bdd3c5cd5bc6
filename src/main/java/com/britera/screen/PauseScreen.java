/*
 * Overlays a two-button dialog on the full background, and the constructor flag sets its text and
 * buttons. True gives a pause dialog with back and menu buttons, and false gives a "go back?"
 * dialog with no and yes. Each button highlights while touched and acts on release. goToGame
 * resumes the running GameScreen through returnFromPause, or starts a new GameScreen when
 * gameScreen is null. goToMenu stops sound and returns to menuScreen. Releasing the back key acts
 * like goToGame.
 */
package com.britera.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.britera.data.FakeButton;
import com.britera.data.GlobalData;

public class PauseScreen extends GlobalData implements Screen {

	private FakeButton goToGame, menu;
	private TextureRegion reg;
	private Vector2 textpos = new Vector2();

	private final boolean pause;
	private final String text;
	private final Sprite yesNoBG;

	public PauseScreen(boolean pause)
	{
		// Must be set before startItems, which reads it to choose the button art and sides.
		this.pause = pause;
		
		if ( pause == true )
			text = "Game Paused.";
		else
			text = "Are you sure you want to go back?";
		
		yesNoBG = new Sprite(atlas.findRegion("yesnobg"));

		yesNoBG.setPosition(width / 2f - yesNoBG.getRegionWidth() / 2f, 0.4f
													* height - 
													yesNoBG.getRegionHeight() / 2f);	
		
		startItems();
	}

	public void startItems()
	{
		reg = atlas.findRegion("bgFull");

		float ht_of_yes_no = 0.29f*height;

		Vector2 pos1 = new Vector2(0, ht_of_yes_no);
		Vector2 pos2 = new Vector2(0, ht_of_yes_no);
		
		// Used only to measure a button width for the positions below; it is replaced at the end
		// of this method.
		menu = new FakeButton(atlas.findRegion("backbutton"),
							atlas.findRegion("backbutton2"));
		
		String button1;
		String button2;

		if (pause == true)
		{
			button1 = "backbutton";
			button2 = "menubutton";

			// The left button spans from 1.2 to 0.2 widths left of the centre and the right one
			// starts 0.2 widths past it, leaving a gap of 0.4 widths. Both use the width of
			// backbutton.
			pos1.x =  width * 0.5f - 1.2f * menu.getRegionWidth();
			pos2.x = width * 0.5f + 0.2f * menu.getRegionWidth();
		}
		else
		{
			// In the confirmation form, goToGame is "no" on the right and menu is "yes" on the
			// left, so yes leaves for the menu.
			button1 = "no";
			button2 = "yes";

			pos2.x =   width * 0.5f - 1.2f * menu.getRegionWidth();
            pos1.x = width * 0.5f + 0.2f * menu.getRegionWidth();
		}

		// Each pressed texture is the region name with "2" appended.
		goToGame = new FakeButton(atlas.findRegion(button1),
							atlas.findRegion(button1 + "2"));

		menu = new FakeButton(atlas.findRegion(button2),
							atlas.findRegion(button2 + "2"));

		goToGame.setPosition( pos1.x , 
									 pos1.y);

		menu.setPosition(pos2.x, 
								 pos2.y);
		
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta) 
	{
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.BACKSPACE))
			backPressed = true;
		else
			if (backPressed)
			{
				backPressed = false;
				
				// Same action as goToGame.
				if ( gameScreen != null )
					gameScreen.returnFromPause();
				else
					game.setScreen(new GameScreen());
				
			}	
		
		// set approp animation on touching the buttons and set screen if the button is released
		if (Gdx.input.isTouched())
		{
			guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (goToGame.getBounds().contains(touchpoint.x, touchpoint.y))
			{
				if (goToGame.touched == false)
					goToGame.switchTexture();
			}
			else
				if (menu.getBounds().contains(touchpoint.x, touchpoint.y))
				{
					if (menu.touched == false)
						menu.switchTexture();
				}
				else
				{
					// With the finger off both buttons, one highlight is cleared per frame,
					// goToGame's first.
					if (goToGame.touched)
						goToGame.switchTexture();
					else
						if (menu.touched)
							menu.switchTexture();
				}
		}
		else
		{
			if ( goToGame.touched )
			{
				goToGame.switchTexture();

				goToGame();
			}
			else
				if ( menu.touched )
				{
					menu.switchTexture();

					goToMenu();
				}
		}

		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();

		batch.disableBlending();
		batch.draw(reg, 0, 0);
		batch.enableBlending();

		drawBlackMesh();
		yesNoBG.draw(batch);

		goToGame.draw(batch);
		menu.draw(batch);

		assets.fontLarge.setColor(1, 1, 1, 1);
		// Align middle, wrapwidth is width of screen
		assets.fontLarge.drawWrapped(batch, text, 0, 0.77f*height, width, BitmapFont.HAlignment.CENTER);

		batch.end();
	}

	public void goToGame()
	{
		if ( gameScreen != null )
			gameScreen.returnFromPause();
		else
			game.setScreen(new GameScreen());
	}

	public void goToMenu()
	{	
		// Sound is stopped before leaving, since the menu does not go through returnFromPause.
		assets.stopSound();
		game.setScreen(menuScreen);
	}

	@Override
	public void resize(int arg0, int arg1) {

	}

	@Override
	public void show() {
		// Both banners are shown over the dialog and hidden again in hide.
		handler.showAdBottom(true);
		handler.showAdTop(true);
	}

	@Override
	public void hide() {
		handler.showAdBottom(false);
		handler.showAdTop(false);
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
