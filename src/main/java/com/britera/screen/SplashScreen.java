/*
 * Shows a full-screen logo for four seconds while loading the shared game data and assets once,
 * after the first second, then switches to the menu. The logo is scaled into a power-of-two canvas
 * so the texture size is a power of two, and hide frees that texture.
 */
package com.britera.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.britera.data.AssetsHelper;
import com.britera.data.GlobalData;
import com.britera.trafficjam.Settings;

public class SplashScreen extends GlobalData implements Screen{

	private boolean initialized;
	private final float TOTALTIME = 4;
	private float LocalTimer = 0;
	private Texture logoTexture;
	private TextureRegion logo;
	
	public SplashScreen() {
		Pixmap logoPixmap = new Pixmap(Gdx.files.internal("logo/" + AssetsHelper.usesDpi + ".jpg"));
		// For example, an 800×480 screen gives a 1024×512 canvas; the logo is stretched into its
		// top-left width×height area, which logo later crops.
		Pixmap canvas = new Pixmap(
				MathUtils.nextPowerOfTwo(width),
				MathUtils.nextPowerOfTwo(height), Pixmap.Format.RGB888);
		Pixmap.setFilter(Pixmap.Filter.BiLinear);
		canvas.drawPixmap(logoPixmap,
				0, 0, logoPixmap.getWidth(), logoPixmap.getHeight(), 0, 0,
				width, height);
		logoTexture = new Texture(canvas);
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		canvas.dispose();
		logoPixmap.dispose();

		logo = new TextureRegion(logoTexture, 0, 0, width, height);
	}

	@Override
	public void render(float delta) {

		LocalTimer += delta;
		// Loading waits one second so the logo shows first; initialized makes it run once, and the
		// switch below waits for it.
		if (!initialized && LocalTimer >= 1) {
			Settings.load();
			atlas = assets.getTextureAtlas();
			assets.loadFonts();
			loadGameData();
			assets.loadSound();
			assets.loadMusicVolume();
			assets.loadEffectsVolume();			
			initialized = true;
			handler.startAd();
		}
		if(LocalTimer >= TOTALTIME && initialized) {
			assets.startSound();
			game.setScreen(new MenuScreen());			
		}
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.disableBlending();
		batch.draw(logo, 0, 0, width, height);
		batch.enableBlending();
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		logoTexture.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
