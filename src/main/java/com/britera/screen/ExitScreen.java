/*
 * Shows an exit confirmation over the logo background, with a yes button and a no button that the
 * constructor lays out once and render polls every frame. A button switches to its pressed texture
 * while the finger is on it, and it acts only when the touch is released. Yes sets exited and
 * calls disposeAll. No returns to the shared menu screen. Releasing the back key also returns to
 * the menu. show and hide turn the top and bottom ad banners on and off.
 */
package com.britera.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.britera.data.FakeButton;
import com.britera.data.GlobalData;

public class ExitScreen extends GlobalData implements Screen {

	private static final String text = "Are you sure to exit?";
	/**
	 * Set once yes is released, so render stops issuing draw calls after disposeAll has run; show
	 * clears it, so a reused instance draws again.
	 */
	private boolean exited = false;

	private TextureRegion reg;
	private final Sprite yesNoBG;
	private FakeButton yes, no;

	public ExitScreen()
	{
		reg = atlas.findRegion("logoscreen");
		yesNoBG = new Sprite(atlas.findRegion("yesnobg"));

		// Centres the panel horizontally and puts its middle at 40% of the screen height; for
		// example, a height of 480 gives a centre at y 192.
		yesNoBG.setPosition(width / 2f - yesNoBG.getRegionWidth() / 2f, 0.4f	
													* height - 
													yesNoBG.getRegionHeight() / 2f);

		yes = new FakeButton(atlas.findRegion("yes"),
								atlas.findRegion("yes2"));

		no = new FakeButton(atlas.findRegion("no"),
								atlas.findRegion("no2"));
		// Both buttons share one baseline at 29% of the height, with no on the right and yes on
		// the left.
		float ht_of_yes_no = 0.29f*height;

		no.setPosition(0.5416667f*width,
							   ht_of_yes_no);

		yes.setPosition(0.27916667f*width,
										   ht_of_yes_no);
		
		// Catch back key and check whether back key is pressed or released. If released then act on it
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void dispose() 
	{

	}

	@Override
	public void pause() 
	{

	}

	@Override
	public void render(float arg0) 
	{
		// backPressed is shared through GlobalData, so holding the key only sets the flag. The
		// first frame with the key up then acts and goes back to the menu.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.BACKSPACE))
			backPressed = true;
		else
			if (backPressed)
			{
				backPressed = false;
				game.setScreen(menuScreen);
			}
		
		// set approp animation on touching the buttons and set screen if the button is released
		if (Gdx.input.isTouched())
		{
			guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (yes.getBounds().contains(touchpoint.x, touchpoint.y))
			{
				if (yes.touched == false)
					yes.switchTexture();
			}
			else
				if (no.getBounds().contains(touchpoint.x, touchpoint.y))
				{
					if (no.touched == false)
						no.switchTexture();
				}
				else
				{
					// With the finger off both buttons, any highlighted one is switched back, so
					// lifting the finger there triggers nothing.
					if (yes.touched)
						yes.switchTexture();
					else
						if (no.touched)
							no.switchTexture();
				}
		}
		else
			if (yes.touched)
			{
				yes.switchTexture();
				exited = true;
				disposeAll();
			}
			else
				if (no.touched)
				{
					no.switchTexture();
					game.setScreen(menuScreen);
				}

		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		if (exited == false)
		{
			batch.begin();
	
			batch.disableBlending();
			batch.draw(reg, 0, 0);
			batch.enableBlending();
			
			drawBlackMesh();
			yesNoBG.draw(batch);
	
			yes.draw(batch);
			no.draw(batch);
	
			assets.fontLarge.setColor(1, 1, 1, 1);
			// Align middle, wrapwidth is width of screen
			assets.fontLarge.drawWrapped(batch, text, 0, 0.77f*height, width, BitmapFont.HAlignment.CENTER);
	
			batch.end();
		}
	}

	@Override
	public void resize(int arg0, int arg1) 
	{

	}

	@Override
	public void resume() 
	{

	}

	@Override
	public void show() 
	{
		exited = false;
		// Both banners stay visible while this dialog is shown.
		handler.showAdBottom(true);
		handler.showAdTop(true);

	}

	@Override
	public void hide() 
	{
		handler.showAdBottom(false);
		handler.showAdTop(false);
	}

}
