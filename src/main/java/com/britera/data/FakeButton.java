/*
 * A sprite-based button that shows one of two texture regions and keeps a cached hit rectangle.
 * The touched flag selects which texture draw uses, while normalApplied is a separate flag driven
 * by reset and switchTextureOnly. Both switch methods change the region, and that sets the
 * sprite's texture coordinates.
 */
package com.britera.data;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Simple class for a button, no HUD or anything. Just shows status from pushed
 * or not pushed.
 *
 */
public class FakeButton extends Sprite {
	protected TextureRegion normalTextureRegion;
	protected TextureRegion overTextureRegion;
	protected Texture normalTexture;
	protected Texture overTexture;
	public boolean touched = false;
	public boolean normalApplied;
	protected Rectangle bounds;

	public FakeButton() {
		this.normalApplied = true;
	}

	public FakeButton(TextureRegion nregion, TextureRegion oregion) {
		super(nregion);
		this.normalTextureRegion = nregion;
		this.overTextureRegion = oregion;
		this.normalTexture = nregion.getTexture();
		this.overTexture = oregion.getTexture();
		this.normalApplied = true;
	}

	public FakeButton(TextureRegion nregion) {
		this(nregion, nregion);
	}

	@Override
	public void draw(SpriteBatch spriteBatch) {
		if (!touched)
			spriteBatch.draw(this.normalTexture, this.getVertices(), 0, 20);
		else
			spriteBatch.draw(this.overTexture, this.getVertices(), 0, 20);
	}

	public void switchTexture() {
		if (touched) {
			this.setRegion(this.normalTextureRegion);
			touched = false;
		} else {
			this.setRegion(this.overTextureRegion);
			touched = true;
		}
	}

	/**
	 * Changes button status to normal/not pushed.
	 */
	public void reset() {
		this.normalApplied = true;
		this.setRegion(this.normalTextureRegion);
	}

	/**
	 * Toggles the region and normalApplied but always clears touched, so draw returns to the
	 * normal texture.
	 */
	public void switchTextureOnly() {
		if (!this.normalApplied)
			this.setRegion(this.normalTextureRegion);
		else
			this.setRegion(this.overTextureRegion);
		this.normalApplied = !this.normalApplied;
		this.touched = false;
	}

	/**
	 * Gets the bounds of the button area.
	 * 
	 * @return Rectangle representing the button area.
	 */
	public Rectangle getBounds() {
		// Built once from the current position and size, then reused until a position setter
		// clears it.
		if (this.bounds == null)
			this.bounds = new Rectangle(this.getX(), this.getY(),
					this.getWidth(), this.getHeight());
		return this.bounds;
	}

	/**
	 * Disposes the button.
	 */
	public void dispose() {
		this.normalTexture.dispose();
		this.overTexture.dispose();
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		this.bounds = null;
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		this.bounds = null;
	}
}
