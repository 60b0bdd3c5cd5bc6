/*
 * Draws one texture region at a fixed position, with no rotation, scaling or tint of its own.
 */
package com.britera.data;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FakeSprite {

	public FakeSprite(TextureRegion r, float x, float y) {
		this.region = r;
		this.x = x;
		this.y = y;
	}

	public TextureRegion region;
	public float x;
	public float y;

	public void draw(SpriteBatch batch) {
		batch.draw(region, x, y);
	}

}
