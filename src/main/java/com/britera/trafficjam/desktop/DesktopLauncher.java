package com.britera.trafficjam.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.britera.trafficjam.MainGame;

public class DesktopLauncher {

	public static void main(String[] args) {
		new LwjglApplication(new MainGame(new StandInRequestHandler()), config());
	}

	public static LwjglApplicationConfiguration config() {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 800;
		config.height = 480;
		// GlobalData.drawBlackMesh draws with GL10 and a Mesh without a shader.
		config.useGL20 = false;
		return config;
	}
}
