/*
 * Shows the end-of-round result: a win background with a trophy, or a game-over background with
 * the hit and miss counts, plus replay, Facebook and Twitter buttons. The constructor reads the
 * shared HITS and LOSSES counts once, so later changes to them do not show here. Each render frame
 * handles the back key first, then turns touch state into button presses, then draws. show and
 * hide switch the ad banners through handler, and show also sets the replay button's height.
 */
package com.britera.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.britera.data.FakeButton;
import com.britera.data.GlobalData;

public class ResultScreen extends GlobalData implements Screen {

    private TextureRegion reg;
    private final String fbString;
    private FakeButton start;
    /**
     * Two replay-button heights: ht1 is 5% of screen height, used with no bottom ad, and ht2 is
     * 13%, used when show finds a bottom ad.
     */
    private final float ht1, ht2;
    private final FakeButton fb, twitter;
    private final Sprite yesNoBG;
    private final FakeButton yes, no;
    private final boolean won;
    private Sprite trophy;
    private String text;

    public ResultScreen(boolean won) {
        assets.stopSound();
        if (won) {
            reg = atlas.findRegion("bgFull");
        } else {
            reg = atlas.findRegion("Game over");
        }
        // Initialize other variables
        fbString = "Beat My Score! I got "
                + HITS + " hits and " + LOSSES
                + " misses in the “Android Game – Traffic Jam”.";
        start = new FakeButton(
                atlas.findRegion("replay"),
                atlas.findRegion("replay2"));
         ht1 = height * 0.05f;
        ht2 = height * 0.13f;
        start.setPosition(width * 0.83f, ht1);
        // The back key is caught so that render can send it to the menu.
        Gdx.input.setCatchBackKey(true);
        // initializing other buttons
        fb = new FakeButton(
                atlas.findRegion("FBbuttonScaled"));
        fb.setPosition(width * 0.6687499f, height * 0.7593749f);
        twitter = new FakeButton(
                atlas.findRegion("twitterbuttonScaled"));
        twitter.setPosition(width * 0.7916667f, height * 0.7593749f);
        yesNoBG = new Sprite(
                atlas.findRegion("yesnobg"));
        yesNoBG.setPosition(width / 2f - yesNoBG.getRegionWidth() / 2f,
                height / 2f - yesNoBG.getRegionHeight() / 2f);
        yes = new FakeButton(
                atlas.findRegion("yes"),
                atlas.findRegion("yes2"));
        yes.setPosition(width * 0.27916667f, height * 0.39062494f);
        no = new FakeButton(
                atlas.findRegion("no"),
                atlas.findRegion("no2"));
        no.setPosition(width * 0.5416667f, height * 0.39062494f);
        this.won = won;
        if (won) {
            trophy = new Sprite(atlas.findRegion("trophy"));
            trophy.setPosition(width * 0.5f - trophy.getRegionWidth() / 2f,
                    height * 0.5f - trophy.getRegionHeight() / 2f);
        } else {
            text = "Hits      :" + HITS
                    + "\nMissed  :" + LOSSES;
        }
    }

    @Override
    public void render(float delta) {

        // Acts on release, not on press: backPressed stays true while the key is held, and the
        // screen changes on the first frame the key is up, so one press gives one switch.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)
                || Gdx.input.isKeyPressed(Input.Keys.DEL)) {
            backPressed = true;
        } else {
            if (backPressed) {
                backPressed = false;
                game.setScreen(menuScreen);
            }
        }

        // update
        if (Gdx.input.isTouched()) {
            // Converts the screen-space touch into gui camera coordinates so it can be tested
            // against the button bounds.
            guiCam.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // While the finger is down, only the button under it takes its pressed texture; moving
            // off every button restores whichever one was pressed.
            if (start.getBounds().contains(touchpoint.x, touchpoint.y)) {
                if (!start.touched) {
                    start.switchTexture();
                }
            } else if (fb.getBounds().contains(touchpoint.x, touchpoint.y)) {
                if (!fb.touched) {
                    fb.switchTexture();
                }
            } else if (twitter.getBounds().contains(touchpoint.x, touchpoint.y)) {
                if (!twitter.touched) {
                    twitter.switchTexture();
                }
            } else {
                if (start.touched) {
                    start.switchTexture();
                } else if (fb.touched) {
                    fb.switchTexture();
                } else if (twitter.touched) {
                    twitter.switchTexture();
                }
            }

        } else {
            // On lift, the button still marked touched is the one released over, so its action
            // fires once and its texture is reset.
            if (start.touched) {
                start.switchTexture();
                game.setScreen(new WhatHappenedScreen());
            } else if (fb.touched) {
                fb.switchTexture();
                handler.postToFB(fbString);
            } else if (twitter.touched) {
                twitter.switchTexture();
                handler.postToTwitter(fbString);
            }
        }

        //draw
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.begin();
        // Blending is off for the opaque full-screen background and back on for the sprites drawn
        // over it.
        batch.disableBlending();
        batch.draw(reg, 0, 0);
        batch.enableBlending();
        if (won) {
            drawBlackMesh();
            trophy.draw(batch);
        }
        start.draw(batch);

        if (!won) {

            assets.font.setColor(0, 0, 0, 1);
            // The text box starts at -6.7% of width and wraps at half the screen width, so centred
            // lines sit around x = 0.183 × width.
            assets.font.drawWrapped(batch, text,
                    -width * 0.06666663f,
                    height * 0.8843749f,
                    width / 2f, BitmapFont.HAlignment.CENTER);
        }
        fb.draw(batch);
        twitter.draw(batch);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {

        // showAdBottom(true) returns whether a bottom ad is shown, and the replay button is raised
        // to ht2 in that case.
        if (handler.showAdBottom(true)) {
            start.setY(ht2);
        } else {
            start.setY(ht1);
        }
        // The top ad is shown only after a win.
        handler.showAdTop(won);
        handler.showInterstitalAd();
    }

    @Override
    public void hide() {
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
