/*
 * Runs one thrown game object from its origin to a target point and resolves whether the player
 * tapped it in time, drawing and scoring the result. start() launches tweens on the shared
 * itemTweenManager: pos moves linearly in x and with Back easing in y, and width/height grow from
 * zero through SizeVectorAccessor. draw() is called every frame; it advances the timers, renders
 * according to meter, switches an untapped item to FAILED once TWEENTIME passes, and returns true
 * after calling reset(). checkTouch() moves a started, ongoing item to HIT and adjusts HEALTH and
 * HITS, which are inherited from GlobalSettings along with TWEENTIME, TOTALTIME and rand.
 */
package com.britera.data;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.britera.screen.Xenimation;
import com.britera.trafficjam.Settings;

public class Item extends GlobalSettings {

    /**
     * Reused by every checkTouch call for a hit-test rectangle centred on pos, so no rectangle is
     * allocated per touch.
     */
    private final Rectangle bounds = new Rectangle();
    public final Vector2 pos = new Vector2();
    /**
     * Copy of pos taken when the item fails; the crack animation is drawn here because the tweens
     * are killed at that moment.
     */
    public final Vector2 lastSeenPosition = new Vector2();
    /**
     * On a health-restoring hit, x and y start at the hit animation's size, but only y is tweened
     * to zero.
     */
    public final Vector2 hitSize = new Vector2();
    private final int scoreDelta;
    private final String name;

    private boolean plusPlaying;

    public float height;
    public float width;
    /**
     * Seconds since reset, compared against TWEENTIME (failure) and TOTALTIME (forced reset) in
     * draw.
     */
    private float LocalTimer;
    /**
     * One of ONGOING, HIT or FAILED; reset() always returns it to ONGOING.
     */
    private int meter;
    private boolean started;
    /**
     * Values of meter.
     */
    private static final int ONGOING = 0;
    private static final int HIT = 1;
    private static final int FAILED = -1;
    private final TextureRegion[] region;
    private Xenimation hitAnim;
    private final boolean GOOD;
    private final float realWidth;
    private final float realHeight;
    private final float originX;
    private final float originY;
    private final boolean AnimationRequired;
    private final Xenimation ongoingAnim;
    private final boolean noAnimItem;
    private final Xenimation crackAnim;
    private float localStateTime;
    private boolean rotDir;
    private int rotation;
    private static final int ROTDELTA = 10;
    private boolean isBomb;
    private float bombSpeed;

    /**
     * With number_of_sprites above 1, frames are looked up as reg plus a 1-based index, so "apple"
     * with 3 loads "apple1", "apple2" and "apple3"; otherwise the single region named reg is used
     * and no ongoing animation is built.
     */
    public Item(String reg, boolean good, String after, float originX, float originY, int scoreDelta, int number_of_sprites) {
        this.scoreDelta = scoreDelta;
        name = reg;

        TextureRegion[] regions;
        if (number_of_sprites > 1) {
            regions = new TextureRegion[number_of_sprites];
            for (int n = 1; n <= number_of_sprites; n++) {
                regions[n - 1] = GlobalData.atlas.findRegion(reg + n);
            }
            AnimationRequired = true;
            ongoingAnim = new Xenimation(0.2f, 0f, 0f, regions);
        } else {
            regions = new TextureRegion[]{
                    GlobalData.atlas.findRegion(reg)
            };
            AnimationRequired = false;
            ongoingAnim = null;
        }
        this.region = regions;
        GOOD = good;
        // The natural size of the first frame; start() tweens the drawn size up to half of it.
        realWidth = region[0].getRegionWidth();
        realHeight = region[0].getRegionHeight();
        this.originX = AssetsHelper.convertWidth(originX);
        this.originY = AssetsHelper.convertHeight(originY);

        // When an "after" region name is given, the crack animation is built from three frames
        // that are all that same region.
        if (after != null) {
            noAnimItem = false;

            regions = new TextureRegion[3];
            for (int n = 1; n <= 3; n++) {
                regions[n - 1] = GlobalData.atlas.findRegion(after);
            }
            crackAnim = new Xenimation(0.1f, 0f, 0f, regions);
        } else {
            noAnimItem = true;
            crackAnim = null;
        }
        // Leaves the item at its origin with zero size, so it is invisible until start() grows it.
        reset();
    }

    /**
     * Passes 0 sprites, so a bomb always takes the single-region branch of the main constructor.
     */
    public Item(String reg, boolean good, String after, float originX, float originY, int scoreDelta, boolean isBomb, float bombSpeed) {
        this(reg, good, after, originX, originY, scoreDelta, 0);
        this.isBomb = isBomb;
        this.bombSpeed = bombSpeed;
    }

    public boolean isGood() {
        return GOOD;
    }

    /**
     * Adds scoreDelta but clamps at GOODHEALTH; for example, HEALTH 90, delta 20 and GOODHEALTH
     * 100 gives 100.
     */
    private void scoreIncrement() {
        HEALTH += scoreDelta;
        if (HEALTH > GOODHEALTH) {
            HEALTH = GOODHEALTH;
        }
    }

    /**
     * Counts a loss and subtracts the same scoreDelta that a good hit would add.
     */
    private void scoreDecrement() {
        LOSSES++;
        HEALTH -= scoreDelta;
    }

    public void checkTouch(Vector3 touchpoint) {
        bounds.set(pos.x - width / 2, pos.y - height / 2, width, height);
        // Touches are ignored once the item is already HIT or FAILED, so a second tap cannot score
        // twice.
        if (meter == ONGOING && bounds.contains(touchpoint.x, touchpoint.y)) {
            if (started) {
                HITS++;
                meter = HIT;
                plusPlaying = false;
                if (GOOD) {
                    // A good item caught at full health only plays the circle effect; below full
                    // health it plays the plus effect and restores health.
                    if (HEALTH >= GOODHEALTH) {
                        hitAnim = GlobalData.hitAnimCircle;
                        AssetsHelper.foodShot.play(Settings.soundVolume);
                    } else {
                        hitAnim = GlobalData.hitAnimPlus;
                        plusPlaying = true;
                        AssetsHelper.health.play(Settings.soundVolume);
                        scoreIncrement();
                    }
                } else {
                    hitAnim = GlobalData.hitAnimDust;
                    AssetsHelper.ShoeShot.play(Settings.soundVolume);
                }
                // Stops the flight and size tweens so that pos stays where the item was caught
                // while the hit animation plays.
                killTween();
                if (plusPlaying) {
                    hitSize.x = hitAnim.width;
                    hitSize.y = hitAnim.height;
                    // only the y component shrinks; it is used for both sides when drawing
                    Tween.to(hitSize, VectorAccessor.POSITION_Y, hitAnim.animationDuration).target(0).start(itemTweenManager);
                }
                // Jumping the timer to TWEENTIME leaves TOTALTIME minus TWEENTIME before draw's
                // timeout reset, the same time a failed item gets; the state time restarts the hit
                // animation at its first frame.
                LocalTimer = TWEENTIME;
                localStateTime = 0f;
            }
        }
    }

    private void killTween() {
        itemTweenManager.killAll();
    }

    public boolean draw(SpriteBatch spriteBatch, float dt) {
        LocalTimer += dt;
        localStateTime += dt;
        if (started) {
            switch (meter) {
                case ONGOING:
                    // Rotation changes by ROTDELTA degrees every frame, but only the single-region
                    // branch passes it to the draw call.
                    if (rotDir) {
                        rotation += ROTDELTA;
                    } else {
                        rotation -= ROTDELTA;
                    }
                    if (AnimationRequired) {
                        spriteBatch.draw(ongoingAnim.getKeyFrame(localStateTime, true), pos.x - width / 2, pos.y - height / 2, width / 2, height / 2, width, height, 1, 1, 0);
                    } else {
                        spriteBatch.draw(region[0], pos.x - width / 2, pos.y - height / 2, width / 2, height / 2, width, height, 1, 1, rotation);
                    }
                    break;
                case HIT:
                    if (plusPlaying) {
                        // hitSize.y is used as both width and height, so the plus effect shrinks
                        // as a square while its tween runs.
                        spriteBatch.draw(hitAnim.getKeyFrame(localStateTime, false), pos.x - hitSize.y / 2, pos.y - hitSize.y / 2, hitSize.y, hitSize.y);
                    } else {
                        spriteBatch.draw(hitAnim.getKeyFrame(localStateTime, false), pos.x - hitAnim.width / 2, pos.y - hitAnim.height / 2, hitAnim.width, hitAnim.height);
                    }
                    // A finished hit animation ends the cycle early, before the TOTALTIME timeout.
                    if (hitAnim.isAnimationFinished(localStateTime)) {
                        reset();
                        return true;
                    }
                    break;
                case FAILED:
                    if (noAnimItem == false) {
                        // The crack is drawn at half of its animation size, centred on
                        // lastSeenPosition.
                        spriteBatch.draw(crackAnim.getKeyFrame(localStateTime, false), lastSeenPosition.x - 0.5f * crackAnim.width / 2, lastSeenPosition.y - 0.5f * crackAnim.height / 2, crackAnim.width * 0.5f, crackAnim.height * 0.5f);
                    }
                    if(isBomb){
                        spriteBatch.draw(crackAnim.getKeyFrame(localStateTime, false), 0, 0);
                    }
                    break;
            }
        }
        // TOTALTIME ends every state; reaching it resets the item and signals completion to the
        // caller.
        if (LocalTimer >= TOTALTIME) {
            reset();
            return true;
        } else if (LocalTimer >= TWEENTIME && meter == ONGOING) {
            lastSeenPosition.set(pos);
            killTween();
            localStateTime = 0f;
            meter = FAILED;
            scoreDecrement();
            if(isBomb==false) {
                AssetsHelper.screenbreak.play(SOUNDRANGE.data);
            }else{
                AssetsHelper.bomb.play(1f);
            }
        }
        return false;
    }

    /**
     * Returns the item to its idle state at its origin with zero size; position tweens are not
     * killed here.
     */
    public void reset() {
        LocalTimer = 0;
        started = false;
        height = 0;
        width = 0;
        meter = ONGOING;
        pos.x = originX;
        pos.y = originY;
        rotation = 0;
    }

    public Item start(Vector2 finalPos) {
        started = true;
        rotDir = rand.nextBoolean();
        // A bomb overwrites the shared TWEENTIME with its own speed before its tweens read it,
        // then calls setTotalTime.
        if(isBomb){
            TWEENTIME = bombSpeed;
            setTotalTime();
        }
        Tween.to(pos, VectorAccessor.POSITION_X, TWEENTIME).target(finalPos.x).start(itemTweenManager);
        // The item drops (pos.y above the target) with Back.IN and rises with Back.OUT, so each
        // overshoots at a different end of the flight.
        if (pos.y > finalPos.y) {
            Tween.to(pos, VectorAccessor.POSITION_Y, TWEENTIME).target(finalPos.y).ease(Back.IN).start(itemTweenManager);
        } else {
            Tween.to(pos, VectorAccessor.POSITION_Y, TWEENTIME).target(finalPos.y).ease(Back.OUT).start(itemTweenManager);
        }
        Tween.to(this, SizeVectorAccessor.POSITION_XY, TWEENTIME).target(realWidth * 0.5f, realHeight * 0.5f).start(itemTweenManager);
        // Returned so People.triggerItem can hand back the started item.
        return this;
    }
}
