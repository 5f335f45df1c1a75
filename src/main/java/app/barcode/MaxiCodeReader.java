/*
 * Reads a MaxiCode symbol from an image that holds nothing but the symbol. decode finds the
 * bounding box of all black pixels and samples a 30 by 33 module grid inside it, shifting every
 * odd row half a module. It passes that grid to the shared Decoder, then wraps the text, raw bytes
 * and any error correction level in a Result with no result points. Only calls whose hints contain
 * PURE_BARCODE get past the first check.
 */
package app.barcode;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

import com.google.zxing.ChecksumException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.Result;

public final class MaxiCodeReader implements Reader {

  /**
   * Shared empty array, because no finder points are located in a pure image.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  public final Decoder decoder = new Decoder();

  /**
   * Decodes the image without hints; this reader needs the pure barcode hint.
   *
   * @return the decoded result
   */
  @Override
  public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
    // This always throws NotFoundException, since null hints cannot contain PURE_BARCODE.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
    // With no PURE_BARCODE key the image is rejected outright, whatever it contains.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }
    BitMatrix bits = image.getBlackMatrix();

    // Find the bounding box of all set bits
    int left = bits.getWidth();
    int top = bits.getHeight();
    int right = -1;
    int bottom = -1;
    for (int y = 0; y < bits.getHeight(); y++) {
      for (int x = 0; x < bits.getRowSize(); x++) {
        // Each int packs 32 pixels of row y, and bit j of word x is column x*32+j.
        int word = bits.getRow(y, null).getBitArray()[x];
        if (word != 0) {
          if (y < top) {
            top = y;
          }
          if (y > bottom) {
            bottom = y;
          }
          int currentLeft = x * Integer.SIZE;
          if (currentLeft < left) {
            int bit;
            // Finds the lowest set bit. Shifting left by 31 - bit keeps only bits 0..bit, which
            // stays zero until bit reaches it; e.g. word 0b1000 stops at bit 3.
            for (bit = 0; word << (Integer.SIZE - 1 - bit) == 0; bit++) {
            }
            if (currentLeft + bit < left) {
              left = currentLeft + bit;
            }
          }
          int currentRight = (x + 1) * Integer.SIZE - 1;
          if (currentRight > right) {
            int bit;
            // Walks down from bit 31 to the highest set bit, which is the rightmost black pixel in
            // this word.
            for (bit = Integer.SIZE - 1; word >>> bit == 0; bit--) {
            }
            if (currentLeft + bit > right) {
              right = currentLeft + bit;
            }
          }
        }
      }
    }

    // If no bit is set, right stays at -1, below left, so the image holds no symbol.
    int[] enclosingRectangle = (right < left || bottom < top) ? null : new int[] {
      left, top, right - left + 1, bottom - top + 1
    };
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int rectLeft = enclosingRectangle[0];
    int rectTop = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Sample the 30x33 module grid; odd rows are shifted by half a module
    BitMatrix matrix = new BitMatrix(30, 33);
    for (int iy = 0; iy < 33; iy++) {
      // Samples the middle of each module row; e.g. a height of 66 gives y = 1 + 2*iy above
      // rectTop.
      int y = (height / 2 + iy * height) / 33 + rectTop;
      for (int ix = 0; ix < 30; ix++) {
        // Takes the module centre across the row; e.g. a width of 60 gives x = 1 + 2*ix on even
        // rows and 2 + 2*ix on odd rows.
        int x = ((iy & 0x01) * width / 2 + width / 2 + ix * width) / 30 + rectLeft;
        if (bits.get(x, y)) {
          matrix.set(ix, iy);
        }
      }
    }

    // Checksum and format failures from the decoder propagate to the caller.
    DecoderResult result = decoder.decode(matrix);
    Result resultObject = new Result(result.getText(), result.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);

    String ecLevel = result.getECLevel();
    if (ecLevel != null) {
      resultObject.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return resultObject;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
