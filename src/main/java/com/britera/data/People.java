/*
 * Draws a character at a screen-fraction position that shows a still frame, or plays a three-frame
 * throwing animation after triggerItem. triggerItem hands out its items in round-robin order and
 * starts each one toward the given point. stateTime is static, so the single update() call
 * advances the animation clock for every People object, and any trigger restarts it for all of
 * them.
 */
package com.britera.data;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class People {

    private final ArrayList<Item> items = new ArrayList<Item>();
    private final float x;
    private final float y;
    private final TextureRegion reg;
    private final Animation animation;
    private int itemSelector;
    private boolean normal;
    private final static float THROWSPEED = 0.2f;
    private static float stateTime;

    public People(String reg, float x, float y) {

        TextureRegion[] regions = new TextureRegion[3];
        for (int n = 1; n <= 3; n++) {
            regions[n - 1] = GlobalData.atlas.findRegion(reg + n);
        }
        // The constructor's x and y are fractions of the screen size; for example, 0.5 on a width
        // of 800 gives 400.
        this.x = GlobalData.width * x;
        this.y = GlobalData.height * y;
        // The idle pose is the first of the three throw frames.
        this.reg = GlobalData.atlas.findRegion(reg + "1");
        this.animation = new Animation(THROWSPEED, regions);
        normal = true;
    }

    public void draw(SpriteBatch spriteBatch) {
        if (normal) {
            spriteBatch.draw(reg, x, y);
        } else {
            spriteBatch.draw(animation.getKeyFrame(stateTime, false), x, y);
            // Once the non-looping throw finishes, the character goes back to the still frame.
            if (animation.isAnimationFinished(stateTime)) {
                normal = true;
            }
        }
    }

    public void addItems(Item item) {
        this.items.add(item);
    }

    public static void update(float dt) {
        stateTime += dt;
    }

    public Item triggerItem(Vector2 pos) {
        normal = false;
        stateTime = 0;
        // Wraps the selector, so with three items the order is 0, 1, 2, 0. With no items, get(0)
        // throws IndexOutOfBoundsException.
        if (itemSelector >= items.size()) {
            itemSelector = 0;
        }
        return items.get(itemSelector++).start(pos);
    }

}
