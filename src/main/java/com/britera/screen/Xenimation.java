package com.britera.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.britera.data.GlobalData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Frame animation whose first and last frames are repeated to create holds at the start and end. x
 * and y are in pixels.
 */
public class Xenimation {

    /**
     * Animation type for {@link Xenimation} that causes the player to loop over
     * the animation, without playing it backwards. *
     */
    
    public static final int LOOP = 2;

    /**
     * Animation type for {@link Xenimation} that causes the player to present
     * the animation in normal order once and stop. *
     */
    public static final int NORMAL = 0;
    /**
     * Animation type for {@link Xenimation} that causes the player to present
     * the animation in reverse order once and stop.
     */
    
    public static final int REVERSED = 1;
    /**
     * Animation type for {@link Xenimation} that causes the player to loop over
     * the animation, playing it backwards. *
     */
    
    public static final int LOOP_REVERSED = 3;
    /**
     * Animation type for {@link Xenimation} that causes the player to loop over
     * the animation, alternating between normal and reverse. *
     */
    
    public static final int LOOP_PINGPONG = 4;
    /**
     * Animation type for {@link Xenimation} that causes the player to choose
     * a random frame each time a key frame is requested. *
     */
    
    public static final int LOOP_RANDOM = 5;
    /**
     * the frames of the animation, including the repeated pause frames
     */
    
    final TextureRegion[] keyFrames;
    /**
     * the duration a frame is shown
     */
    
    public float frameDuration;
    
    public float animationDuration;
    
    private int playMode = NORMAL;
    
    public float x, y;
    
    public final int width, height;
    

    public Xenimation(float frameDuration, float pauseDurationAtStart,
            float pauseDurationAtEnd, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        
        // Pause times are rounded up to whole frames. For example, a frame of 0.1 s with a pause
        // of 0.25 s adds 3 copies, giving a 0.3 s hold. A zero pause adds none.
        int numberOfFramesToBePutAtStart = (int) Math.ceil(pauseDurationAtStart
                / this.frameDuration);
        int numberOfFramesToBePutAtFinish = (int) Math.ceil(pauseDurationAtEnd
                / this.frameDuration);
        
        ArrayList<TextureRegion> keys = new ArrayList<>();
        keys.addAll(Arrays.asList(keyFrames));
        // At least one frame is required; an empty argument list fails here with
        // IndexOutOfBoundsException.
        TextureRegion firstFrame = keys.get(0);
        TextureRegion lastFrame = keys.get(keys.size() - 1);
        int i;
        
        for (i = 0; i < numberOfFramesToBePutAtStart; i++) {
            keys.add(0, firstFrame);
        }
        for (i = 0; i < numberOfFramesToBePutAtFinish; i++) {
            keys.add(lastFrame);
        }
        this.keyFrames = new TextureRegion[keys.size()];
        for (i = 0; i < keys.size(); i++) {
            this.keyFrames[i] = keys.get(i);
        }
        
        // The duration includes the padding frames: 4 frames plus 3 and 2 copies, at 0.1 s each,
        // gives 0.9 s.
        animationDuration = keys.size() * frameDuration;
        
        playMode = NORMAL;
        
        width = this.keyFrames[0].getRegionWidth();
        height = this.keyFrames[0].getRegionHeight();
    }

    /**
     * Returns which of the key frames to be shown when the animation has run
     * for the specified time. The looping flag overrides the play mode set by
     * {@link #setPlayMode(int)} .
     *
     * @param stateTime the time the animation has run
     * @param looping whether the animation should loop
     * @return the TextureRegion to be shown
     */
    
    public TextureRegion getKeyFrame(float stateTime, boolean looping) {
        // we set the play mode by overriding anything previously set in
        // setPlayMode

        if (looping && (playMode == NORMAL || playMode == REVERSED)) {
            // This changes the stored play mode. With looping, NORMAL becomes LOOP and REVERSED
            // becomes LOOP_REVERSED. Without looping, LOOP_REVERSED becomes REVERSED and every
            // other looping mode, including PINGPONG and RANDOM, becomes NORMAL.
            if (playMode == NORMAL) {
                playMode = LOOP;
            } else {
                playMode = LOOP_REVERSED;
            }
        } else if (!looping && !(playMode == NORMAL || playMode == REVERSED)) {
            if (playMode == LOOP_REVERSED) {
                playMode = REVERSED;
            } else {
                playMode = NORMAL;
            }
        }
        return getKeyFrame(stateTime);
    }

    
    public void setPosition(float x, float y) {
        // Arguments are fractions of the screen: 0.5 on an 800-pixel width gives x = 400.
        this.x = x * GlobalData.width;
        this.y = y * GlobalData.height;
    }

    
    
    public TextureRegion getKeyFrame(float stateTime) {
        int frameNumber = (int) (stateTime / frameDuration);
        switch (playMode) {
            case NORMAL:
                frameNumber = Math.min(keyFrames.length - 1, frameNumber);
                break;
            case LOOP:
                frameNumber = frameNumber % keyFrames.length;
                break;
            case LOOP_PINGPONG:
                // With 4 frames the cycle is 8 steps long, showing 0,1,2,3,3,2,1,0, so each end
                // frame is shown twice in a row.
                frameNumber = frameNumber % (keyFrames.length * 2);
                if (frameNumber >= keyFrames.length) {
                    frameNumber = keyFrames.length - 1
                            - (frameNumber - keyFrames.length);
                }
                break;
            case LOOP_RANDOM:
                // stateTime is ignored; every call picks a fresh frame.
                frameNumber = MathUtils.random(keyFrames.length - 1);
                break;
            case LOOP_REVERSED:
                frameNumber = frameNumber % keyFrames.length;
                // With 4 frames, steps 0,1,2,3 show frames 3,2,1,0.
                frameNumber = keyFrames.length - frameNumber - 1;
                break;
            case REVERSED:
                // Stays on frame 0 once the reversed run has ended.
                frameNumber = Math.max(keyFrames.length - frameNumber - 1, 0);
                break;
            default:
                frameNumber = Math.min(keyFrames.length - 1, frameNumber);
                break;
        }
        return keyFrames[frameNumber];
    }

    /**
     * Sets the duration a frame should be shown. This updates
     * animationDuration as well.
     *
     * @param frameDuration the time in seconds a frame is shown.
     */
    public void setFrameDuration(float frameDuration) {
        this.frameDuration = frameDuration;
        // The padding frame counts were fixed at construction, so the start and end holds scale
        // with the new frame duration.
        animationDuration = this.frameDuration * keyFrames.length;
    }

    /**
     * Sets the animation play mode.
     *
     * @param playMode the animation {@link #playMode}
     */
    
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * Returns true once the state time has passed the last key frame,
     * regardless of the play mode.
     *
     * @param stateTime the time the animation has run
     * @return whether the animation is finished.
     */
    
    public boolean isAnimationFinished(float stateTime) {
        int frameNumber = (int) (stateTime / frameDuration);
        // Based only on length, not play mode: 9 frames at 0.1 s count as finished from 0.9 s on.
        return keyFrames.length - 1 < frameNumber;
    }
}
