/*
 * Drives the menu and the two story pages with taps and the back key on the GL thread: Start opens
 * the story, back on the menu opens the exit dialog, back steps through the story pages to the
 * menu, and two taps on Next start a game.
 */
package com.britera.screen;

import static com.britera.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.britera.data.GlobalData;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

	@BeforeClass
	public static void start() {
		boot();
	}

	@Test
	public void startOpensTheStoryAndBackTheExitDialog() {
		gl(() -> {
			game.setScreen(GlobalData.menuScreen);
			tap("start");
			assertTrue(screen() instanceof WhatHappenedScreen);
			game.setScreen(GlobalData.menuScreen);
			back();
			assertTrue(screen() instanceof ExitScreen);
		});
	}

	@Test
	public void storyPagesLeadToANewGameAndBackLeadsBack() {
		gl(() -> {
			game.setScreen(GlobalData.menuScreen);
			tap("start");
			// region1finished is false on the first story page and true once Next has shown how to
			// play.
			assertEquals(false, field(screen(), "region1finished"));
			tap("next");
			assertEquals("how to play is shown", true, field(screen(), "region1finished"));
			back();
			assertEquals("back to whatHappened", false, field(screen(), "region1finished"));
			assertTrue(screen() instanceof WhatHappenedScreen);
			back();
			assertSame(GlobalData.menuScreen, screen());
			tap("start");
			tap("next");
			tap("next");
			assertTrue(screen() instanceof GameScreen);
		});
	}
}
