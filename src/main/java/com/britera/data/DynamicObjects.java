/*
 * Draws a looping atlas animation at a fixed spot, given as fractions of the screen size. One
 * static clock, advanced by update, drives every instance, so all animations run in step and
 * update should run once per frame.
 */
package com.britera.data;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DynamicObjects {
	private static float StateTime = 0f;
	private static final float ANIMATIONTIME = .2f;

	private final float x;
	private final float y;

	private final Animation animation;

	public static void update(float dt)
	{
		StateTime += dt;
	}
	
	public DynamicObjects(String name, int numOfSprites, float xFraction, float yFraction) {
		TextureRegion[] keyFrames = new TextureRegion[numOfSprites];

		for (int i = 1; i <= numOfSprites; i++)
		{
			// Frames are numbered from 1, so the name walk gives walk1 to walkN.
			keyFrames[i - 1] = GlobalData.atlas.findRegion(name + i);
		}

		x = GlobalData.width * xFraction;
		y = GlobalData.height * yFraction;
		animation = new Animation(ANIMATIONTIME, keyFrames);
	}

	public void draw(SpriteBatch batch)
	{
		batch.draw(animation.getKeyFrame(StateTime, true), x, y);
	}
}
