package com.britera.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.britera.screen.Xenimation;
import com.britera.trafficjam.Settings;
import com.britera.trafficjam.desktop.StandInRequestHandler;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;

import org.junit.Test;

/** The rules that need no window: resolution buckets, Xenimation and the settings file. */
public class RulesTest {

	static void screen(int width, float density) {
		// The proxy answers getWidth with the given width and any other call with the density, and
		// AssetsHelper.load then runs against it.
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
				new Class[] {Graphics.class}, (proxy, method, args) ->
						method.getName().equals("getWidth") ? (Object) width : (Object) density);
		AssetsHelper.load();
	}

	@Test
	public void screenWidthAndDensityPickTheBucketAndItsSize() {
		// Density weighs in with width: 320 wide at 1.5 is mdpi but 480 at 1.5 is hdpi, and 480 at
		// 0.75 drops to ldpi.
		Object[][] cases = {{320, 1f, "ldpi", 320, 240}, {320, 1.5f, "mdpi", 480, 320},
				{480, 0.75f, "ldpi", 320, 240}, {480, 1f, "mdpi", 480, 320}, {480, 1.5f, "hdpi", 800, 480},
				{480, 2f, "xdpi", 960, 640}, {800, 1.5f, "hdpi", 800, 480}, {800, 2f, "xdpi", 960, 640}};
		for (Object[] c : cases) {
			screen((Integer) c[0], (Float) c[1]);
			String at = c[0] + " at " + c[1];
			assertEquals(at, c[2], AssetsHelper.usesDpi);
			assertEquals(at, c[3], AssetsHelper.assumedWidth);
			assertEquals(at, c[4], AssetsHelper.assumedHeight);
		}
		// Buckets are compared by reference: an equal string that isn't the constant is mdpi.
		AssetsHelper.load(new String("hdpi"));
		assertSame(AssetsHelper.mdpi, AssetsHelper.usesDpi);
		assertEquals(480, AssetsHelper.assumedWidth);
	}

	@Test
	public void convertScalesFromTheSmallLayoutToTheBucket() {
		Object[][] cases = {{"ldpi", 160f, 120f}, {"mdpi", 240f, 160f}, {"hdpi", 400f, 240f}, {"xdpi", 480f, 320f}};
		for (Object[] c : cases) {
			// intern() gives the very String object of the bucket constants, which the reference
			// comparison of buckets needs.
			AssetsHelper.usesDpi = ((String) c[0]).intern();
			// Values scale from a 480 by 320 layout to the bucket's size: at hdpi 240 wide becomes
			// 240 × 800 / 480 = 400, and 160 high becomes 160 × 480 / 320 = 240.
			assertEquals(c[1], AssetsHelper.convertWidth(240));
			assertEquals(c[2], AssetsHelper.convertHeight(160));
		}
		AssetsHelper.usesDpi = null;
		assertEquals(0f, AssetsHelper.convertWidth(240), 0);
		assertEquals(0f, AssetsHelper.convertHeight(160), 0);
	}

	final TextureRegion a = new TextureRegion(), b = new TextureRegion(), c = new TextureRegion();

	@Test
	public void holdFramesRepeatTheFirstAndLastFrames() {
		// A 0.25 s hold at 0.1 s a frame is three more first frames; 0.1 s is one more last one.
		Xenimation x = new Xenimation(0.1f, 0.25f, 0.1f, a, b, c);
		assertEquals(0.7f, x.animationDuration, 1e-6f);
		TextureRegion[] shown = {a, a, a, a, b, c, c};
		for (int i = 0; i < shown.length; i++)
			assertSame("frame " + i, shown[i], x.getKeyFrame(i * 0.1f + 0.05f, false));
		assertSame(c, x.getKeyFrame(5f, false));
		assertFalse(x.isAnimationFinished(0.65f));
		assertTrue(x.isAnimationFinished(0.75f));
	}

	@Test
	public void playModesPickTheFrame() {
		Xenimation x = new Xenimation(0.1f, 0, 0, a, b, c);
		// 0.35 s is step 3, which wraps to the first of three frames when looping; the call
		// without the flag keeps looping.
		assertSame("looping starts over", a, x.getKeyFrame(0.35f, true));
		assertSame("and stays set", a, x.getKeyFrame(0.35f));
		assertSame("not looping stops on the last", c, x.getKeyFrame(0.35f, false));
		x.setPlayMode(Xenimation.REVERSED);
		// Reversed runs c, b, a: 0.05 s shows c, 0.95 s is past the end and stays on a, and
		// looping at 0.45 s wraps step 4 to step 1, b.
		assertSame(c, x.getKeyFrame(0.05f, false));
		assertSame(a, x.getKeyFrame(0.95f, false));
		assertSame(b, x.getKeyFrame(0.45f, true));
		x.setPlayMode(Xenimation.LOOP_PINGPONG);
		TextureRegion[] shown = {a, b, c, c, b, a, a};
		for (int i = 0; i < shown.length; i++)
			assertSame("step " + i, shown[i], x.getKeyFrame(i * 0.1f + 0.05f));
	}

	@Test
	public void settingsKeepTheDefaultsWithoutAReadableFile() throws Exception {
		GlobalData.handler = new StandInRequestHandler();
		new File(".trafficjam").delete();
		// With the file gone, getInputStream gives null and load fails inside its try, so the
		// defaults stay.
		Settings.load();
		assertTrue(Settings.soundEnabled);
		assertEquals(1f, Settings.musicVolume, 0);
		try (FileWriter broken = new FileWriter(".trafficjam")) {
			// "false" parses, but "loud" fails as a float, so the false already read is never
			// applied.
			broken.write("false\nloud\n");
		}
		Settings.load();
		assertTrue("a broken file changes nothing", Settings.soundEnabled);
		assertEquals(1f, Settings.soundVolume, 0);
		new File(".trafficjam").delete();
	}
}
