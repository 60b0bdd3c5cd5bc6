package com.britera.screen;

import static com.britera.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.britera.data.GlobalData;
import com.britera.data.Item;

import org.junit.BeforeClass;
import org.junit.Test;

public class PauseTest {

	@BeforeClass
	public static void start() {
		boot();
	}

	static Item playUntilAnItemFlies() throws Exception {
		newGame();
		while (item() == null)
			frame(0.02f);
		frames(0.1f, 0.02f);
		return item();
	}

	static void tapPauseButton() {
		tap(GlobalData.pauseButton.getX() + 5, GlobalData.pauseButton.getY() + 5);
	}

	@Test
	public void resumingCarriesOnTheItemInFlight() {
		gl(() -> {
			Item item = playUntilAnItemFlies();
			tapPauseButton();
			assertEquals("Game Paused.", field(screen(), "text"));
			frames(1, 0.1f);
			Vector2 before = new Vector2(item.pos);
			tap("goToGame");
			assertSame(GlobalData.gameScreen, screen());
			frames(0.04f, 0.02f);
			assertNotEquals(before, item.pos);
			// The item grows from nothing in flight: play until it is some pixels across, which
			// even the fastest throw is long before it lands.
			while (item.width < 8)
				frame(0.02f);
			int hits = GlobalData.HITS;
			// Pressed in a frame that takes no time, so the item has not moved from under the finger.
			touchX = item.pos.x;
			touchY = item.pos.y;
			touched = true;
			frame(0);
			touched = false;
			assertEquals(hits + 1, GlobalData.HITS);
		});
	}

	@Test
	public void backDuringPlayAsksAndEitherResumesOrLeaves() {
		gl(() -> {
			playUntilAnItemFlies();
			back();
			assertEquals("Are you sure you want to go back?", field(screen(), "text"));
			back();
			assertSame("Back on the dialog resumes", GlobalData.gameScreen, screen());
			back();
			tap("goToGame");
			assertSame("No resumes", GlobalData.gameScreen, screen());
			back();
			tap("menu");
			assertSame("Yes leaves for the menu", GlobalData.menuScreen, screen());
		});
	}

	@Test
	public void pausedMenuButtonGoesToTheMenu() {
		gl(() -> {
			playUntilAnItemFlies();
			tapPauseButton();
			tap("menu");
			assertSame(GlobalData.menuScreen, screen());
		});
	}
}
