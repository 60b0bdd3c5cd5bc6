/*
 * Checks the rules of play on the GL thread after one boot: hits, healing and misses for single
 * items, the bomb's shorter flight, throwers cycling their items, the bag spreading throws over
 * three actors, and FakeButton's textures and bounds. Each test sets the static GlobalData
 * counters it reads, since the running game and the other tests share them.
 */
package com.britera.data;

import static com.britera.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under play: items, throwers, the actor bag and the buttons. */
public class GameRulesTest {

	@BeforeClass
	public static void start() {
		boot();
	}

	/** Starts the item, lets it fly for the seconds given and taps its centre. */
	static void flyAndTap(Item item, float seconds) {
		// With a 1 s flight and TOTALTIME recomputed from it, 0.5 s of tween time leaves the item
		// mid-flight, and a touch at its own position counts as a tap.
		GlobalData.TWEENTIME = 1;
		GlobalData.setTotalTime();
		item.start(new Vector2(400, 240));
		GlobalData.itemTweenManager.update(seconds);
		item.checkTouch(new Vector3(item.pos.x, item.pos.y, 0));
	}

	/** Starts the item and draws it past its flight time without a tap. */
	static void miss(Item item) {
		GlobalData.batch.begin();
		item.start(new Vector2(400, 240));
		// One draw with a delta of the whole flight time carries the item to its end untapped,
		// which counts the miss; killAll drops the tweens left on the shared manager.
		item.draw(GlobalData.batch, GlobalData.TWEENTIME);
		GlobalData.batch.end();
		GlobalData.itemTweenManager.killAll();
	}

	@Test
	public void tappedItemsCountHitsAndFoodHealsUpToSix() {
		gl(() -> {
			GlobalData.HITS = 0;
			GlobalData.HEALTH = 4;
			Item egg = new Item("egg Animation", true, "eggBroke", 156, 164, 2, 3);
			// The egg weighs 2, so health goes from 4 to 6 and HITS from 0 to 1.
			flyAndTap(egg, 0.5f);
			assertEquals(1, GlobalData.HITS);
			assertEquals("healed by its weight", 6, GlobalData.HEALTH);
			egg.checkTouch(new Vector3(egg.pos.x, egg.pos.y, 0));
			assertEquals("counted once", 1, GlobalData.HITS);

			GlobalData.HEALTH = 5;
			flyAndTap(new Item("egg Animation", true, "eggBroke", 156, 164, 2, 3), 0.5f);
			// 5 + 2 would be 7, which is held at 6.
			assertEquals("capped at 6", 6, GlobalData.HEALTH);
			flyAndTap(new Item("apple", true, null, 360, 120, 1, 3), 0.5f);
			assertEquals("full health only counts", 3, GlobalData.HITS);
			assertEquals(6, GlobalData.HEALTH);

			GlobalData.HEALTH = 2;
			flyAndTap(new Item("Shoe", false, null, 25, 190, 2, 3), 0.5f);
			assertEquals("a bad item is a hit", 4, GlobalData.HITS);
			assertEquals("that heals nothing", 2, GlobalData.HEALTH);
		});
	}

	@Test
	public void missedItemsCostTheirWeightAndTheBombFliesFaster() {
		gl(() -> {
			GlobalData.HEALTH = 6;
			GlobalData.LOSSES = 0;
			GlobalData.TWEENTIME = 1;
			GlobalData.CONSTANT = 0.5f;
			GlobalData.setTotalTime();
			// Missing the brick costs its weight of 3, so health drops from 6 to 3 and LOSSES
			// becomes 1.
			miss(new Item("brickLarge0", false, null, 25, 190, 3, 3));
			assertEquals(1, GlobalData.LOSSES);
			assertEquals(3, GlobalData.HEALTH);

			Item bomb = new Item("Bomb", false, "blasteffectg", 25, 190, 100, true, 0.9f);
			// The bomb's 0.9 replaces TWEENTIME, so TOTALTIME becomes 0.9 + 0.5 = 1.4, and its
			// weight of 100 takes health from 3 to -97, below zero.
			miss(bomb);
			assertEquals(0.9f, GlobalData.TWEENTIME, 0);
			assertEquals(1.4f, GlobalData.TOTALTIME, 1e-6f);
			assertEquals(-97, GlobalData.HEALTH);

			// The bomb's constructor makes a bomb only when asked to.
			GlobalData.TWEENTIME = 1;
			miss(new Item("banana", true, null, 360, 120, 1, false, 0.9f));
			assertEquals(1f, GlobalData.TWEENTIME, 0);
		});
	}

	@Test
	public void throwersHandOutTheirItemsInTurn() {
		gl(() -> {
			People people = new People("tavafry", 0, 0);
			Item egg = new Item("egg Animation", true, "eggBroke", 156, 164, 2, 3);
			Item fish = new Item("fish", true, null, 156, 164, 2, 3);
			people.addItems(egg);
			people.addItems(fish);
			Vector2 to = new Vector2(400, 240);
			// Items come back in the order they were added and start over after the last one.
			assertSame(egg, people.triggerItem(to));
			assertSame(fish, people.triggerItem(to));
			assertSame(egg, people.triggerItem(to));
			GlobalData.itemTweenManager.killAll();
		});
	}

	@Test
	public void theBagThrowsFromEachActorEquallyIntoTheMiddleHalf() {
		gl(() -> {
			// Right after a throw the item still stands at its thrower's spot.
			float[] throwers = {AssetsHelper.convertWidth(25), AssetsHelper.convertWidth(360),
					AssetsHelper.convertWidth(156)};
			int[] thrown = new int[3];
			// Thirty throws must split as exactly ten per thrower, which independent random picks
			// would seldom give.
			for (int n = 0; n < 30; n++) {
				Item item = GlobalData.getItem();
				for (int k = 0; k < 3; k++)
					if (item.pos.x == throwers[k])
						thrown[k]++;
				// finalPos is a private static field of GlobalData; it must fall in x 200 to 600
				// and y 120 to 360, the middle half of 800 by 480.
				Vector2 to = (Vector2) field(GlobalData.class, "finalPos");
				assertTrue(to.toString(), to.x >= 200 && to.x < 600 && to.y >= 120 && to.y < 360);
				item.reset();
			}
			GlobalData.itemTweenManager.killAll();
			assertEquals(10, thrown[0]);
			assertEquals(10, thrown[1]);
			assertEquals(10, thrown[2]);
		});
	}

	@Test
	public void buttonsSwitchTexturesAndCacheTheirBounds() {
		gl(() -> {
			TextureRegion normal = GlobalData.atlas.findRegion("startbutton");
			TextureRegion over = GlobalData.atlas.findRegion("startbutton2");
			FakeButton button = new FakeButton(normal, over);
			// switchTexture flips touched and the shown region together, while switchTextureOnly
			// changes only the region; regions are compared by getRegionY, not by identity.
			button.switchTexture();
			assertTrue(button.touched);
			assertEquals(over.getRegionY(), button.getRegionY());
			button.switchTexture();
			assertFalse(button.touched);
			assertEquals(normal.getRegionY(), button.getRegionY());
			button.switchTextureOnly();
			assertEquals(over.getRegionY(), button.getRegionY());
			assertFalse(button.touched);
			button.reset();
			assertEquals(normal.getRegionY(), button.getRegionY());

			button.setPosition(10, 20);
			Rectangle bounds = button.getBounds();
			assertEquals("10.0,20.0,200.0,80.0", bounds.toString());
			button.setX(50);
			// After setX getBounds gives back the same cached Rectangle; after setY the bounds
			// show both the new x of 50 and the new y of 30.
			assertSame("setX keeps the cached bounds", bounds, button.getBounds());
			button.setY(30);
			assertEquals("50.0,30.0,200.0,80.0", button.getBounds().toString());

			// Reloading the game data keeps the pause button on the new game screen.
			GlobalData.loadGameData();
			assertTrue(GlobalData.gameBG.contains(GlobalData.pauseButton));
		});
	}
}
