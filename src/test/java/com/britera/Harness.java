package com.britera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.math.Rectangle;
import com.britera.data.FakeButton;
import com.britera.data.GlobalData;
import com.britera.data.Item;
import com.britera.screen.GameScreen;
import com.britera.screen.MenuScreen;
import com.britera.trafficjam.MainGame;
import com.britera.trafficjam.desktop.DesktopLauncher;
import com.britera.trafficjam.desktop.StandInRequestHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the game once per test JVM on the real desktop backend, but leaves the frames to the
 * tests: they render the current screen with the deltas they need, on the GL thread, with a
 * scripted Gdx.input. The handler records what the game asks of the phone's services.
 */
public class Harness {

	public static final List<String> asked = new ArrayList<String>();
	public static final Set<Integer> keys = new HashSet<Integer>();
	public static boolean touched;
	public static float touchX, touchY;
	public static MainGame game;
	private static int playFrames;

	public interface Step {
		void run() throws Exception;
	}

	/** Starts the game and renders the splash until the menu shows. */
	public static void boot() {
		game = new MainGame(new StandInRequestHandler() {
			public void postToFB(String message) { asked.add("FB " + message); }
			public void postToTwitter(String message) { asked.add("Twitter " + message); }
			public void showInterstitalAd() { asked.add("interstitial"); }
		}) {
			@Override
			public void render() {
			}
		};
		new LwjglApplication(game, DesktopLauncher.config());
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[] {Input.class},
				(proxy, method, args) -> {
					switch (method.getName()) {
						case "isTouched": return touched;
						case "getX": return (int) touchX;
						case "getY": return (int) (GlobalData.height - touchY);
						case "isKeyPressed": return keys.contains(args[0]);
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class)
						return false;
					return type == int.class ? (Object) 0 : type == float.class ? (Object) 0f
							: type == long.class ? (Object) 0L : null;
				});
		gl(() -> {
			while (!(screen() instanceof MenuScreen))
				frame(0.5f);
		});
	}

	/** Runs the step on the GL thread and hands back what it threw. */
	public static void gl(Step step) {
		final Throwable[] failure = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				step.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
			done.countDown();
		});
		try {
			if (!done.await(300, TimeUnit.SECONDS))
				throw new AssertionError("the GL thread did not finish the step");
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (failure[0] instanceof Error)
			throw (Error) failure[0];
		if (failure[0] != null)
			throw new RuntimeException(failure[0]);
	}

	public static Screen screen() {
		return game.getScreen();
	}

	public static void frame(float delta) {
		screen().render(delta);
	}

	public static void frames(float seconds, float delta) {
		for (float t = 0; t < seconds; t += delta)
			frame(delta);
	}

	/** Presses at (x, y), y measured up from the bottom as the game draws, and releases there. */
	public static void tap(float x, float y) {
		touchX = x;
		touchY = y;
		touched = true;
		frame(0.01f);
		touched = false;
		frame(0.01f);
	}

	/** Taps the centre of the current screen's button in the named field. */
	public static void tap(String button) throws Exception {
		Rectangle r = ((FakeButton) field(screen(), button)).getBounds();
		tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	/** From the menu through both story pages into a new game. */
	public static void newGame() throws Exception {
		game.setScreen(GlobalData.menuScreen);
		tap("start");
		tap("next");
		tap("next");
	}

	/** The item thrown last in the game. */
	public static Item item() throws Exception {
		return (Item) field(GameScreen.class, "item");
	}

	/**
	 * Plays in frames of 0.02 s until the screen changes or the seconds are up, tapping the item in
	 * flight every other frame while tapping says so.
	 */
	public static void play(float seconds, BooleanSupplier tapping) throws Exception {
		Screen playing = screen();
		for (float t = 0; t < seconds && screen() == playing; t += 0.02f) {
			Item item = item();
			touched = playFrames++ % 2 == 0 && item != null && tapping.getAsBoolean();
			if (touched) {
				touchX = item.pos.x;
				touchY = item.pos.y;
			}
			frame(0.02f);
		}
		touched = false;
	}

	/** Presses and releases Backspace, the desktop's back key. */
	public static void back() {
		keys.add(Input.Keys.BACKSPACE);
		frame(0.01f);
		keys.clear();
		frame(0.01f);
	}

	/** Reads a field of the object, or of its class when the object is a Class. */
	public static Object field(Object of, String name) throws Exception {
		Class<?> type = of instanceof Class ? (Class<?>) of : of.getClass();
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(of instanceof Class ? null : of);
	}
}
