/*
 * Runs on the decode thread's looper and handles two message codes: 1 carries a YUV frame in obj
 * with width in arg1 and height in arg2, and 5 stops the loop. Each frame is rotated a quarter
 * turn, turned into a luminance source by the camera manager, binarized and given to one reused
 * MultiFormatReader. The outcome goes back to the activity's handler as code 3 with the Result or
 * code 2 on failure.
 */
package app.scan.qr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.valrovex.yipei.module.qr.CaptureActivity;

import java.util.Map;

import com.google.zxing.common.HybridBinarizer;

final class CaptureDecodeHandler extends Handler {

  private static final String TAG = CaptureDecodeHandler.class.getSimpleName();

  private final CaptureActivity activity;

  private final MultiFormatReader reader;

  /**
   * Once cleared by the quit message, every later message is ignored, including frames already
   * queued.
   */
  private boolean running = true;

  CaptureDecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
    reader = new MultiFormatReader();
    reader.setHints(hints);
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    if (!running) {
      return;
    }
    switch (message.what) {
      case 1: // 解码请求
        decode((byte[]) message.obj, message.arg1, message.arg2);
        break;
      case 5: // 退出解码线程
        running = false;
        Looper.myLooper().quit();
        break;
    }
  }

  /**
   * 将图形数据旋转 90 度后解码
   *
   * @param data   图形的YUV数据
   * @param width  数据的宽度
   * @param height 数据的高度
   */
  private void decode(byte[] data, int width, int height) {
    byte[] rotatedData = new byte[data.length];
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        // Pixel (x, y) moves to row x, column height-1-y of an image height wide. Example with
        // width 4, height 2: (1, 0) lands at 1*2+2-0-1 = 3, row 1 column 1. Only the first
        // width*height bytes are rearranged, and any bytes after them stay zero.
        rotatedData[x * height + height - y - 1] = data[x + y * width];
      }
    }
    int tmp = width; // 旋转后宽高互换
    width = height;
    height = tmp;

    // A null source skips decoding and is reported as a failure.
    PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(rotatedData, width, height);

    Result rawResult = null;
    if (source != null) {
      BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
      try {

        rawResult = reader.decodeWithState(bitmap);
      } catch (ReaderException re) {
        // 解码失败时按未识别处理
      } finally {
        // Clears reader state after every attempt so one frame's partial state does not carry into
        // the next.
        reader.reset();
      }
    }

    // With no activity handler the outcome is silently dropped.
    Handler handler = activity.getHandler();
    if (rawResult != null) {
      if (handler != null) {
        Message message = Message.obtain(handler, 3, rawResult);
        message.sendToTarget();
      }
    } else {
      if (handler != null) {
        Message message = Message.obtain(handler, 2);
        message.sendToTarget();
      }
    }
  }

}
