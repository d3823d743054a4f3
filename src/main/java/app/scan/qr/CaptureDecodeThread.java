/*
 * Builds decode hints on the caller's thread: barcode formats only when the scan config enables
 * them, standard and additional formats always. It also sets UTF-8 text and the result-point
 * callback. run() creates a looper, builds the CaptureDecodeHandler on it and releases the latch.
 * getHandler() therefore blocks until the handler exists.
 */
package app.scan.qr;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.valrovex.yipei.module.qr.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 这个线程执行耗时的解码操作
 *
 */
public final class CaptureDecodeThread extends Thread {

  private final CaptureActivity activity;
  private final Hashtable<DecodeHintType, Object> hints;
  /**
   * Counted down once in run(), after the handler is assigned, so getHandler never returns before
   * it exists unless interrupted.
   */
  private final CountDownLatch handlerInitLatch;
  private Handler handler;

  public CaptureDecodeThread(CaptureActivity activity, ResultPointCallback callback) {

    this.activity = activity;
    handlerInitLatch = new CountDownLatch(1);

    hints = new Hashtable<DecodeHintType, Object>();

    Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();

      // 条形码解析
      if (activity.scanConfig.isDecodeBarCode()) {
        decodeFormats.addAll(DecodeFormats.barCodeFormats);
      }

    decodeFormats.addAll(DecodeFormats.standardFormats);
    decodeFormats.addAll(DecodeFormats.additionalFormats);

    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
    hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    // The reader passes this callback to format readers such as AztecReader, which report located
    // corner points through it.
    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback);

  }

  /**
   * 等待解码 Handler 在本线程中创建完成后返回它
   */
  public Handler getHandler() {
    try {
      handlerInitLatch.await();
    } catch (InterruptedException ie) {
    }
    // An interrupt ends the wait early, and then this returns null if run() has not yet assigned
    // the handler.
    return handler;
  }

  @Override
  public void run() {
    Looper.prepare();
    handler = new CaptureDecodeHandler(activity, hints);
    handlerInitLatch.countDown();
    Looper.loop();
  }

}
