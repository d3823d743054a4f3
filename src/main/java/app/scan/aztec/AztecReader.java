package app.scan.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.d_2;
import com.google.zxing.g_2;

import java.util.List;
import java.util.Map;

import aztecdecoder.AztecDecoder;
import aztecdetector.AztecDetector;
import barcodecommon.DecodingResult;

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
      throws g_2, d_2 {

    // One detector serves both attempts, first detect(false) and then detect(true).
    AztecDetector detector = new AztecDetector(image.a());

      List<byte[]> byteSegments = null;

      // Errors from the first attempt are kept so they can be rethrown in preference to the
      // retry's error.
      g_2 firstError = null;
      d_2 firstFormatError = null;
      ResultPoint[] points = null;

      DecodingResult decoderResult = null;
      try {
        AztecResult r = detector.detect(false);
        points = r.getPoints();
        decoderResult = new AztecDecoder().decode(r);
      } catch (g_2 e) {
        firstError = e;
      } catch (d_2 e) {
        firstFormatError = e;
      }

      // The retry runs only when the first detect or decode threw; a first success skips it.
      if (decoderResult == null) {
        // 第一次失败时再次尝试解码
        try {
          AztecResult r = detector.detect(true);
          points = r.getPoints();
          decoderResult = new AztecDecoder().decode(r);
        } catch (g_2|d_2 e) {
          if (firstError != null) {
            throw firstError;
          }
          if (firstFormatError != null) {
            throw firstFormatError;
          }
          // Only reached when the first attempt failed without recording either error type.
          throw e;
        }
      }


      if (hints != null) {
        ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        if (rpcb != null) {
          // points is set here, because a decode can only succeed after detect returned it.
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

      
      // Metadata is added only for values the decoder actually supplied.
      byteSegments = decoderResult.getByteSegments();
      if (byteSegments != null) {
        result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
      }
      String ecLevel = decoderResult.getErrorCorrectionLevel();
      if (ecLevel != null) {
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
      }
      return result;
    
  }

  @Override
  public void reset() {
    // 本实现无内部状态，无需重置
  }

}
