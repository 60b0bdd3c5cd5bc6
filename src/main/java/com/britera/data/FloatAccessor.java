/*
 * Lets the tween engine animate a Floater's single data value; POSITION_X and POSITION_Y both read
 * and write that same field.
 */
package com.britera.data;

import aurelienribon.tweenengine.TweenAccessor;

public class FloatAccessor implements TweenAccessor<Floater> {

	public static final int POSITION_XY = 3;
	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;

	@Override
	public int getValues(Floater target, int tweenType, float[] returnValues) {
		int retVal = 1;
		switch (tweenType) {
		case POSITION_X:
			returnValues[0] = target.data;
			break;
		case POSITION_Y:
			returnValues[0] = target.data;
			break;
		// Any other type, POSITION_XY included, fails the assertion when assertions are on and
		// otherwise reports -1 values.
		default:
			assert false;
			retVal = -1;
			break;
		}
		return retVal;
	}

	@Override
	public void setValues(Floater target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_X:
			target.data = newValues[0];
			break;
		case POSITION_Y:
			target.data = newValues[0];
			break;
		default:
			assert false;
			break;
		}
	}
}
