/*
 * Holds one drop's center position, hit flag, current image and hit frames.
 */
package com.gardevan.live.view.red_rain;

import android.graphics.Bitmap;

import java.util.List;

public class RainDrop {
    public float posX, posY;
    public int state;
    public boolean hit;
    public Bitmap bitmap;
    public List<Bitmap> frames;
}
