package com.britera.trafficjam;

import com.badlogic.gdx.Game;
import com.britera.data.AssetsHelper;
import com.britera.data.GlobalData;
import com.britera.data.IActivityRequestHandler;
import com.britera.screen.SplashScreen;

/**
 * The game, started by each platform's launcher with that platform's request handler.
 */
public class MainGame extends Game {

	private final IActivityRequestHandler handler;

	public MainGame(IActivityRequestHandler handler) {
		this.handler = handler;
	}

	@Override
	public void create() {
		GlobalData.handler = handler;
		GlobalData.game = this;
		// Picks the resolution bucket, which every screen's GlobalSettings constructor reads.
		AssetsHelper.load();
		setScreen(new SplashScreen());
	}
}
