/*
 * Lets the tween engine animate a Vector2's x, y or both, with each constant picking how many
 * components getValues fills and setValues writes back. Item uses the single-axis types so that x
 * and y can run with different easing.
 */
package com.britera.data;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

public class VectorAccessor implements TweenAccessor<Vector2> {

    public static final int POSITION_X = 1;
    public static final int POSITION_Y = 2;
    public static final int POSITION_XY = 3;

    @Override
    public int getValues(Vector2 target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION_X:
                returnValues[0] = target.x;
                // The return value is the number of slots filled, so single-axis types report 1
                // and POSITION_XY reports 2.
                return 1;
            case POSITION_Y:
                returnValues[0] = target.y;
                return 1;
            case POSITION_XY:
                returnValues[0] = target.x;
                returnValues[1] = target.y;
                return 2;
            default:
                // An unknown type fails the assertion when assertions are enabled, and otherwise
                // returns -1.
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Vector2 target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_X:
                target.x = newValues[0];
                break;
            case POSITION_Y:
                target.y = newValues[0];
                break;
            case POSITION_XY:
                target.x = newValues[0];
                target.y = newValues[1];
                break;
            default:
                // For an unknown type, setValues writes nothing when assertions are off.
                assert false;
        }
    }

}
