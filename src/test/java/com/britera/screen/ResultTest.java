/*
 * Plays whole rounds through Harness.play until the result screen shows: tapping every item
 * outlasts the clock and wins the trophy, tapping none loses on health, and the result buttons'
 * posts, the interstitial request, Replay and back are checked through the recording handler.
 */
package com.britera.screen;

import static com.britera.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.britera.data.GlobalData;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResultTest {

	@BeforeClass
	public static void start() {
		boot();
	}

	static void lose() throws Exception {
		newGame();
		// 300 s only bounds the loop; play stops as soon as the screen changes.
		play(300, () -> false);
		assertTrue(screen() instanceof ResultScreen);
	}

	@Test
	public void passingTheClockWinsTheTrophy() {
		gl(() -> {
			newGame();
			play(300, () -> true);
			assertTrue(screen() instanceof ResultScreen);
			frame(0.02f);
			assertEquals("the clock passed 0:00", -1, field(GameScreen.class, "minute"));
			assertEquals(true, field(screen(), "won"));
			assertNotNull(field(screen(), "trophy"));
		});
	}

	@Test
	public void losingShowsHitsAndMisses() {
		gl(() -> {
			lose();
			assertTrue(GlobalData.HEALTH < 0);
			assertEquals(false, field(screen(), "won"));
			// Nothing was tapped, so hits read 0; the misses come from LOSSES, and the spacing of
			// the text must match exactly.
			assertEquals("Hits      :0\nMissed  :" + GlobalData.LOSSES, field(screen(), "text"));
		});
	}

	@Test
	public void resultButtonsShareReplayAndGoBack() {
		gl(() -> {
			lose();
			assertTrue(asked.contains("interstitial"));
			String score = "Beat My Score! I got 0 hits and " + GlobalData.LOSSES + " misses in the";
			tap("fb");
			assertTrue(asked.get(asked.size() - 1).startsWith("FB " + score));
			tap("twitter");
			assertTrue(asked.get(asked.size() - 1).startsWith("Twitter " + score));
			tap("start");
			assertTrue("Replay opens the story", screen() instanceof WhatHappenedScreen);
			lose();
			back();
			assertSame(GlobalData.menuScreen, screen());
		});
	}
}
