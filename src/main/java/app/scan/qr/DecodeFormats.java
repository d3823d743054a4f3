package app.scan.qr;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

/** The barcode formats the scanner can be asked to decode, in groups. */
final class DecodeFormats {
    /** One-dimensional product and industrial barcodes. */
    static final Collection<BarcodeFormat> barCodeFormats = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
    /** QR codes, the scanner's main job. */
    static final Collection<BarcodeFormat> standardFormats = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));
    /** The other two-dimensional codes. */
    static final Collection<BarcodeFormat> additionalFormats = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417));

    /**
     * Holds constants only and is never instantiated.
     */
    private DecodeFormats() {
    }
}
