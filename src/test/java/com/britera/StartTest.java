/*
 * Runs the real launcher and polls it every 20 ms from the test thread: the splash must show
 * first, the menu at least 3.5 s later, and start-up must have chosen hdpi for the 800 by 480
 * window and loaded the atlas, both fonts, the bounder and the music at the saved volume.
 */
package com.britera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.britera.data.AssetsHelper;
import com.britera.data.GlobalData;
import com.britera.screen.MenuScreen;
import com.britera.screen.SplashScreen;
import com.britera.trafficjam.Settings;
import com.britera.trafficjam.desktop.DesktopLauncher;

import org.junit.Test;

public class StartTest {

	@Test
	public void launcherShowsTheSplashThenAfterFourSecondsTheMenu() throws Exception {
		DesktopLauncher.main(new String[0]);
		long deadline = System.currentTimeMillis() + 60000, splashSeen = 0;
		Screen screen = null;
		while (!(screen instanceof MenuScreen) && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			// GlobalData.game stays null until create() has run on the GL thread, so the first
			// polls may find no screen at all.
			screen = GlobalData.game == null ? null : GlobalData.game.getScreen();
			if (screen instanceof SplashScreen && splashSeen == 0)
				splashSeen = System.currentTimeMillis();
		}
		assertTrue("the splash shows first", splashSeen > 0);
		assertTrue("then the menu", screen instanceof MenuScreen);
		assertTrue("after 4 s of frames", System.currentTimeMillis() - splashSeen >= 3500);
		assertEquals("hdpi", AssetsHelper.usesDpi);
		assertNotNull(GlobalData.atlas.findRegion("logoscreen"));
		assertNotNull(AssetsHelper.font);
		assertNotNull(AssetsHelper.fontLarge);
		assertNotNull(AssetsHelper.bounder);
		assertEquals(Settings.musicVolume, AssetsHelper.music.getVolume(), 0f);
	}
}
