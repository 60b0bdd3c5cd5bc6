/*
 * Shows the logo screen with a start button that render polls each frame. The button highlights
 * while touched and opens WhatHappenedScreen when the touch is released. Releasing the back key
 * opens a new ExitScreen. The constructor stores the instance in menuScreen, which the exit and
 * pause screens return to.
 */
package com.britera.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.britera.data.FakeButton;
import com.britera.data.GlobalData;

public class MenuScreen extends GlobalData implements Screen {

	private TextureRegion reg;
	private FakeButton start;
	private final float ht1, ht2;

	public MenuScreen() 
	{
        menuScreen = this;
        
		reg = atlas.findRegion("logoscreen");
	
		start = new FakeButton(atlas.findRegion("startbutton"), atlas.findRegion("startbutton2"));

		// Two candidate heights for the button, at 0.2 and 0.7 of its own height; show picks one
		// of them.
		ht1 = 0.2f * start.getRegionHeight();
		ht2 = 0.7f * start.getRegionHeight();

		// Right-aligned with a margin of 0.2 button widths.
		start.setPosition(width - 1.2f * start.getRegionWidth(), ht1);
		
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
	public void render(float dt) 
	{
		// Acts on the first frame after the key is let go, not while it is held.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.BACKSPACE))
			backPressed = true;
		else
			if (backPressed)
			{
				backPressed = false;
				game.setScreen(new ExitScreen());
			}
		
		if (Gdx.input.isTouched())
		{
			guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if (start.getBounds().contains(touchpoint.x, touchpoint.y))
			{
				if (start.touched == false)
					start.switchTexture();
			}
			else
				if (start.touched)
					start.switchTexture();
		}
		else
		{
			// If start is touched then it means the touch is released, lets change the screen
			if (start.touched)
			{
	 			start.switchTexture();

				game.setScreen(new WhatHappenedScreen());
			}
		}

		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		
		batch.begin();
		
		batch.disableBlending();
		batch.draw(reg, 0, 0);
		batch.enableBlending();

		start.draw(batch);

		batch.end();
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
		// The return value of showAdBottom chooses the button height: true selects the higher ht2.
		if (handler.showAdBottom(true))
			start.setY(ht2);
		else
			start.setY(ht1);

		handler.showAdTop(true);
	}

	@Override
	public void hide() 
	{
		handler.showAdBottom(false);
		handler.showAdTop(false);
	}

}
