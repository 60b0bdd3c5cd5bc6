/*
 * Two-picture intro before a game: the first picture shows at the start, and the next button flips
 * to the second picture and then starts a new GameScreen. region1finished holds which picture is
 * current and is read by render, the back key handling and the drawing code. show places the next
 * button according to whether a bottom ad is shown, and it hides the top ad.
 */
package com.britera.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.britera.data.FakeButton;
import com.britera.data.GlobalData;

public class WhatHappenedScreen extends GlobalData implements Screen {

    private boolean region1finished;
    private final TextureRegion region1, region2;
    private final FakeButton next;
    /**
     * Button heights as fractions of the button's own region height: 0.1 with no bottom ad, 0.7
     * with one.
     */
    private final float ht1, ht2;

    public WhatHappenedScreen() {
        region1 = atlas.findRegion("whatHappened");
        region2 = atlas.findRegion("how to play");
        Gdx.input.setCatchBackKey(true);
        next = new FakeButton(
                atlas.findRegion("nextButton"),
                atlas.findRegion("nextButton2"));
        ht1 = next.getRegionHeight() * 0.1f;
        ht2 = next.getRegionHeight() * 0.7f;
        // The right edge sits a tenth of the button width in from the screen edge.
        next.setPosition(width - next.getRegionWidth() * 1.1f, ht1);
    }

    @Override
    public void render(float delta) {
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)
                || Gdx.input.isKeyPressed(Input.Keys.DEL)) {
            backPressed = true;
        } else {
            // When back is released on the second picture, the screen returns to the first
            // picture; only on the first picture does back leave for the menu.
            if (backPressed) {
                backPressed = false;
                if (region1finished) {
                    region1finished = false;
                } else {
                    game.setScreen(menuScreen);
                }
            }
        }

        if (Gdx.input.isTouched()) {
            guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(),
                    0));
            // The pressed look follows the finger on and off the button, and the action waits for
            // release.
            if (next.getBounds().contains(touchpoint.x, touchpoint.y)) {
                if (!next.touched) {
                    next.switchTexture();
                }
            } else {
                if (next.touched) {
                    next.switchTexture();
                }
            }
        } else {
            // On release while pressed, the first release flips the picture and the second opens
            // the game.
            if (next.touched) {
                next.switchTexture();
                if (region1finished) {
                    game.setScreen(new GameScreen());
                } else {
                    region1finished = true;
                }
            }
        }

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.begin();
        batch.disableBlending();
        if (!region1finished) {
            batch.draw(region1, 0, 0);
        } else {
            batch.draw(region2, 0, 0);
        }
        batch.enableBlending();
        next.draw(batch);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        if (handler.showAdBottom(true)) {
            // show bottom ad
            next.setY(ht2);
        } else {
            next.setY(ht1);
        }
        // hide top ad
        handler.showAdTop(false);
        handler.showInterstitalAd();
    }

    @Override
    public void hide() {
        // Both banners are turned off so the next screen starts without them.
        handler.showAdBottom(false);
        // hide top ad
        handler.showAdTop(false);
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
