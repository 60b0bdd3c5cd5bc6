package com.britera.screen;

import static com.britera.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.britera.data.Floater;
import com.britera.data.GlobalData;
import com.britera.data.Item;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {

	@BeforeClass
	public static void start() {
		boot();
	}

	@Test
	public void aRoundThrowsItemsThatAreHitOrMissed() {
		gl(() -> {
			newGame();
			assertEquals("1:59", field(GameScreen.class, "time"));
			// The tutorial's first message halves the game's time: 2.1 s of frames are 1.05 s.
			frames(2.1f, 0.02f);
			assertEquals("1:58", field(GameScreen.class, "time"));

			// The next item lands untapped: a miss that costs its weight.
			while (throwing())
				frame(0.02f);
			while (!throwing())
				frame(0.02f);
			Item missed = item();
			int health = GlobalData.HEALTH, losses = GlobalData.LOSSES;
			while (throwing())
				frame(0.02f);
			assertEquals(losses + 1, GlobalData.LOSSES);
			assertEquals(health - (Integer) field(missed, "scoreDelta"), GlobalData.HEALTH);

			// On the first play the tutorial shows Message1 to Message5 in turn, the fourth once
			// health is under 5; from then on every item is tapped.
			while (GlobalData.firstTimePlay && screen() instanceof GameScreen)
				play(0.02f, () -> GlobalData.HEALTH < 5);
			assertFalse(GlobalData.firstTimePlay);
			assertEquals(6, field(GameScreen.class, "initialButtonCount"));
			assertSame(GlobalData.atlas.findRegion("Message5"), field(GameScreen.class, "initialButtons"));
			assertTrue(GlobalData.HITS > 0);

			// Throws come faster as the round goes on.
			assertTrue(((Floater) field(GameScreen.class, "THROWGAP")).data < 0.5f);
			assertFalse(GlobalData.HEALTH < 0);
		});
	}

	static boolean throwing() throws Exception {
		return (Boolean) field(GameScreen.class, "throwStarted");
	}
}
