/*
 * Draws on a transparent surface stacked above its window and holds a list of drops plus five
 * images, each scaled to fit within 350 by 350. A finger press is tested against the drops from
 * the end of the list backwards. The first drop under the finger that is not yet hit is marked hit
 * and switched to its first frame. setVis sends event 102 to the listener before changing
 * visibility. The listener is the Context, if it implements RedMsgListener, or the one last set,
 * and an empty listener is used when there is none.
 */
package com.gardevan.live.view.red_rain;

import com.valrovex.yipei.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;


import java.util.ArrayList;

import listener.RedMsgListener;

public class TranslateSurfaceView extends SurfaceView {
    private int viewWidth, viewHeight;
    private int hitCount = 0;
    private boolean isRunning = false;
    private boolean isFinished = false;
    public RedMsgListener listener;
    public boolean isShow;

    private int maxDrops = 12;
    private int dropCount = 0;

    private ArrayList<RainDrop> drops = new ArrayList<>();
    /**
     * Field initializers run after the SurfaceView constructor, so getResources() is usable here,
     * and every instance decodes and scales its own five images.
     */
    public final Bitmap[] bitmaps = {
            scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.red_rain_image_1), 350, 350),
            scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.red_rain_image_2), 350, 350),
            scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.red_rain_image_3), 350, 350),
            scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.red_rain_image_4), 350, 350),
            scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.red_rain_image_5), 350, 350)
    };

    public TranslateSurfaceView(Context context) {
        this(context, null);
        initSurface(context);
    }

    public TranslateSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        initSurface(context);
    }

    public TranslateSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSurface(context);
    }

    private void catchDropAt(int x, int y) {
        Log.d("Falling", "checkInRect");
        // Walking from the end means the latest entries win when drops overlap.
        for (int i = drops.size() - 1; i >= 0; i--) {
            RainDrop drop = drops.get(i);
            Rect dropRect = new Rect(
                    (int) drop.posX - drop.bitmap.getWidth() / 2,
                    (int) drop.posY - drop.bitmap.getHeight() / 2,
                    (int) drop.posX + drop.bitmap.getHeight(),
                    (int) drop.posY + drop.bitmap.getHeight()
            );
            // The hit check stops a drop from scoring twice, and the break catches at most one
            // drop per press.
            if (dropRect.contains(x, y) && !drop.hit) {
                hitCount++;
                // frames must hold at least one bitmap, or this throws.
                drop.bitmap = drop.frames.get(0);
                drop.hit = true;
                drop.state = 1;
                // The width comes from the new frame set just above; a 200 px wide frame moves the
                // drop 50 px left.
                drop.posX = (int) (drop.posX - drop.bitmap.getWidth() / 4);
                break;
            }
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Taking the smaller ratio keeps the aspect ratio: a 700x1400 image gets min(0.25, 0.5) =
        // 0.25 and becomes 175x350, while a 100x100 image is enlarged by 3.5 to 350x350.
        float scale = Math.min((float) height / originalHeight, (float) width / originalWidth);
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);
    }

    private void initSurface(Context context) {
        if (context instanceof RedMsgListener) {
            listener = (RedMsgListener) context;
        }
        SurfaceHolder surfaceHolder = getHolder();
        if (surfaceHolder == null) {
            return;
        }
        // On top of the window, with a transparent format, only the pixels drawn on the surface
        // cover the views beneath.
        setZOrderOnTop(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    public void OnRedListener(RedMsgListener listener) {
        this.listener = listener;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public RedMsgListener getListener() {
        // Callers never check for null; with no listener, events go to a fresh empty listener and
        // are dropped.
        return listener == null ? new RedMsgListener() {
            @Override
            public void dispatchEvent(int code, Object... parms) {

            }
        } : listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press acts; returning true still consumes every event, so the rest of the gesture
        // keeps arriving here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                catchDropAt(x, y);
                break;
        }
        return true;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setOnRedMsgListener(RedMsgListener listener) {
        this.listener = listener;
    }

    public void setVis(boolean vis) {
        RedMsgListener listener = getListener();
        // The event goes out before the visibility changes, so a PlayRedyuView listener shows or
        // hides its group first.
        listener.dispatchEvent(102, vis);
        if (vis) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
