/*
 * Lets the tween engine read and write an Item's width and height as one two-value tween, the type
 * that Item.start uses to grow items.
 */
package com.britera.data;

import aurelienribon.tweenengine.TweenAccessor;

public class SizeVectorAccessor implements TweenAccessor<Item> {

	public static final int POSITION_XY = 3;

	@Override
	public int getValues(Item target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POSITION_XY:
			returnValues[0] = target.width;
			returnValues[1] = target.height;
			// Tells the engine that two values were written.
			return 2;
		default:
			// Any other tween type fails the assertion when assertions are on, and otherwise
			// returns -1.
			assert false;
			return -1;
		}
	}

	@Override
	public void setValues(Item target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_XY:
			target.width = newValues[0];
                        target.height = newValues[1];
			break;
		default:
			assert false;
		}
	}

}
