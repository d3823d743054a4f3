package com.valrovex.yipei.module.qr;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * Plain camera access for the scanner: opens the back camera on a preview surface and hands single
 * preview frames to a handler (what=1, arg1=width, arg2=height, obj=YUV bytes).
 */
public class CameraManager {
    private Camera camera;

    public boolean open(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // Rotates only what is shown on the surface; the frames handed to onPreviewFrame keep
            // the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            return true;
        } catch (Exception e) {
            // On any failure the camera is released and reset to null, so a later open starts
            // clean.
            close();
            return false;
        }
    }

    /** Asks for one preview frame, delivered to handler. Does nothing when the camera is closed. */
    public void requestFrame(final Handler handler) {
        if (camera == null || handler == null) {
            return;
        }
        // One-shot: the callback fires for one frame only, so each further frame has to be asked
        // for again.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                // The preview size is read when the frame arrives, so width and height match this
                // data.
                Camera.Size size = cam.getParameters().getPreviewSize();
                handler.obtainMessage(1, size.width, size.height, data).sendToTarget();
            }
        });
    }

    /** The whole frame as a luminance source; null when the data is too short for the size. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The luminance plane is the first width*height bytes, e.g. 640x480 needs at least 307200
        // bytes.
        if (data == null || data.length < width * height) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }

    public void close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
