/*
 * Boots with a settings file written first, so the start-up read can be checked, then drives the
 * exit dialog. Tests run in name order, which puts the Yes test last, since it ends the game and
 * releases the atlas the others need.
 */
package com.britera.screen;

import static com.britera.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.britera.data.AssetsHelper;
import com.britera.data.GlobalData;
import com.britera.trafficjam.Settings;

import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The exit dialog, and the settings file that the game reads at start and writes on exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExitTest {

	@BeforeClass
	public static void start() throws Exception {
		try (FileWriter settings = new FileWriter(".trafficjam")) {
			// Sound off, music 0.5 and sound 0.25, the values settingsAreReadAtStart expects.
			settings.write("false\n0.5\n0.25\n");
		}
		boot();
	}

	@Test
	public void noOrBackReturnsToTheMenu() {
		gl(() -> {
			game.setScreen(GlobalData.menuScreen);
			back();
			tap("no");
			assertSame(GlobalData.menuScreen, screen());
			back();
			assertTrue(screen() instanceof ExitScreen);
			back();
			assertSame(GlobalData.menuScreen, screen());
		});
	}

	@Test
	public void settingsAreReadAtStart() {
		assertEquals(false, Settings.soundEnabled);
		assertEquals(0.5f, Settings.musicVolume, 0);
		assertEquals(0.25f, Settings.soundVolume, 0);
		assertEquals(0.5f, AssetsHelper.music.getVolume(), 0);
	}

	@Test
	public void yesReleasesTheAssetsSavesTheSettingsAndEnds() throws Exception {
		// This security manager turns System.exit into a SecurityException naming the status, so
		// the test JVM keeps running, and allows every other permission.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			gl(() -> {
				game.setScreen(GlobalData.menuScreen);
				back();
				Settings.soundEnabled = true;
				Settings.musicVolume = 0.75f;
				try {
					tap("yes");
					fail("the process goes on");
				} catch (SecurityException e) {
					assertEquals("exit 0", e.getMessage());
				}
				// By the time exit was called, the atlas had already been released.
				assertNull(GlobalData.atlas);
			});
		} finally {
			System.setSecurityManager(null);
		}
		// Saving happens on Yes, before the exit: the two changed values and the file's 0.25 for
		// sound.
		assertEquals("the settings are saved", "true\n0.75\n0.25\n", new String(Files.readAllBytes(Paths.get(".trafficjam"))));
		Settings.soundEnabled = false;
		// soundEnabled is set false first, so reading true back proves it came from the file.
		Settings.load();
		assertEquals("and read back", 0.75f, Settings.musicVolume, 0);
		assertEquals(true, Settings.soundEnabled);
	}
}
