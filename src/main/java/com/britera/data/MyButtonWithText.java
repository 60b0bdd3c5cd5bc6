/*
 * Draws a round button that switches between red and green regions when touched and renders a
 * white text label centred across the button's width.
 */
package com.britera.data;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MyButtonWithText extends FakeButton {

	private String name;
	private float delta_x;
	private float delta_y;

	public MyButtonWithText(String text) {
		super(GlobalData.atlas.findRegion("roundButtonRed"), GlobalData.atlas
				.findRegion("roundButtonGreen"));
		name = text;
		delta_x = GlobalData.atlas.findRegion("roundButtonRed").getRegionWidth();
		// The vertical text offset is computed once from the constructor text, so setText keeps
		// the old offset.
		delta_y = AssetsHelper.font.getBounds(text).height / 2 + getRegionHeight() / 2f;
	}

	public void setText(String text) {
		name = text;
	}

	@Override
	public void draw(SpriteBatch spriteBatch) {
		if (touched == false) {
			// Draws the sprite's own vertex array (20 floats) with the texture chosen by the
			// touched flag.
			spriteBatch.draw(normalTexture, getVertices(), 0, 20);
		} else {
			spriteBatch.draw(overTexture, getVertices(), 0, 20);
		}
		try {
			AssetsHelper.font.setColor(1, 1, 1, 1);
			AssetsHelper.font.drawWrapped(spriteBatch, name, getX(), getY() + delta_y, delta_x,
					BitmapFont.HAlignment.CENTER);
		} catch (Exception e) {

		}
	}

	@Override
	public void switchTexture() {
		if (touched == true) {
			setRegion(normalTextureRegion);
			touched = false;
		} else {
			setRegion(overTextureRegion);
			touched = true;
		}
	}
}
