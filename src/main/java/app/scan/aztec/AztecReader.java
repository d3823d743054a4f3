/*
 * Implements the ZXing Reader contract for Aztec symbols in two passes over one detector, the
 * second run only when the first yields no result. On success it reports each corner point to an
 * optional callback taken from the hints. It then builds a Result stamped with the current time
 * and attaches byte segments and error-correction level only when the decoder supplies them. The
 * reader keeps no fields, so reset() has nothing to clear.
 */
package app.scan.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.List;
import java.util.Map;

import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

/**
 * 本类用于定位并解码图像中的 Aztec 码。
 */
public final class AztecReader implements Reader {

  /**
   * 定位并解码图像中的 Aztec 码。
   * 先以 false 参数检测并解码，失败后以 true 参数重试；
   * 两次都失败时，优先抛出第一次尝试的异常。
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException {

    // The black matrix is computed once and shared by both detection passes.
    Detector detector = new Detector(image.getBlackMatrix());

      List<byte[]> byteSegments = null;

      // Two holders are needed because the first pass can fail with either exception type, and a
      // second-pass failure must rethrow whichever the first pass produced.
      NotFoundException firstError = null;
      FormatException firstFormatError = null;
      // Holds the corners of the most recent detection; after a successful retry these come from
      // the second pass.
      ResultPoint[] points = null;

      DecoderResult decoderResult = null;
      try {
        AztecDetectorResult r = detector.detect(false);
        points = r.getPoints();
        decoderResult = new Decoder().decode(r);
      } catch (NotFoundException e) {
        firstError = e;
      } catch (FormatException e) {
        firstFormatError = e;
      }

      // A null result here means the first pass threw, since a result is assigned only after both
      // detect and decode succeed.
      if (decoderResult == null) {
        // 第一次失败时再次尝试解码
        try {
          AztecDetectorResult r = detector.detect(true);
          points = r.getPoints();
          decoderResult = new Decoder().decode(r);
        } catch (NotFoundException|FormatException e) {
          if (firstError != null) {
            throw firstError;
          }
          if (firstFormatError != null) {
            throw firstFormatError;
          }
          throw e;
        }
      }


      // Hints are null when called through decode(image), which skips the callback.
      if (hints != null) {
        ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        if (rpcb != null) {
          for (ResultPoint point : points) {
            rpcb.foundPossibleResultPoint(point);
          }
        }
      }

      Result result = new Result(decoderResult.getText(),
                            decoderResult.getRawBytes(),
                            decoderResult.getNumBits(),
                            points,
                            BarcodeFormat.AZTEC,
                            System.currentTimeMillis());

      
      // Metadata entries are added only when present, so consumers must treat both keys as
      // optional.
      byteSegments = decoderResult.getByteSegments();
      if (byteSegments != null) {
        result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
      }
      String ecLevel = decoderResult.getECLevel();
      if (ecLevel != null) {
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
      }
      return result;
    
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    // 本实现无内部状态，无需重置
  }

}
