/*
 * A mutable pair of floats, where data is what FloatAccessor tweens.
 */
package com.britera.data;

public class Floater {

	public float data;
	public float backup;

	public void reset() {
		data = 0;
		backup = 0;
	}

}
