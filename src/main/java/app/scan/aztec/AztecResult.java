package app.scan.aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

/**
 * 成功识别的 Aztec 码结果。除基础定位点外，还携带是否为紧凑型、数据块数和层数等信息。
 */
public final class AztecResult extends DetectorResult {

  /**
   * Set once in the constructor and read only through the getters below.
   */
  private final boolean compact;
  private final int dataBlocks;
  private final int layers;

  public AztecResult(BitMatrix bits,
                     ResultPoint[] points,
                     boolean compact,
                     int dataBlocks,
                     int layers) {
    // The bit matrix and corner points are stored by DetectorResult, so they are available to the
    // decoder alongside these fields.
    super(bits, points);
    this.compact = compact;
    this.dataBlocks = dataBlocks;
    this.layers = layers;
  }

  public int getDataBlocks() {
    return dataBlocks;
  }

  public int getLayers() {
    return layers;
  }

  public boolean isCompact() {
    return compact;
  }
}
