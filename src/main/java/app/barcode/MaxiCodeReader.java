package app.barcode;

import androidx.appcompat.widget.s_2;

import common.BitGrid;
import common.DecodedData;

import maxicode.MaxiCodeDecoder;

import java.util.Map;

import scanner.CodeChecksumException;
import scanner.CodeFormat;
import scanner.CodeFormatException;
import scanner.CodeNotFoundException;
import scanner.CodeReader;
import scanner.DecodeHint;
import scanner.ResultMetadataKey;
import scanner.ScanPoint;
import scanner.ScanResult;

/**
 * Reads MaxiCode only from an image holding just the barcode. It samples a fixed grid across the
 * bounding box of all set pixels.
 */
public final class MaxiCodeReader implements CodeReader {

  public static final ScanPoint[] NO_POINTS = new ScanPoint[0];

  public final MaxiCodeDecoder decoder = new MaxiCodeDecoder(1);

  /**
   * Decodes the image without hints; this reader needs the pure barcode hint.
   *
   * @return the decoded result
   */
  @Override
  public ScanResult decode(s_2 image) throws CodeChecksumException, CodeFormatException, CodeNotFoundException {
    // This always throws CodeNotFoundException, since null hints cannot contain PURE_BARCODE.
    return decode(image, null);
  }

  @Override
  public ScanResult decode(s_2 image, Map<DecodeHint, ?> hints) throws CodeChecksumException, CodeFormatException, CodeNotFoundException {
    // Without the pure-barcode hint there is no way to locate the symbol, so the image is reported
    // as not found.
    if (hints == null || !hints.containsKey(DecodeHint.PURE_BARCODE)) {
      throw CodeNotFoundException.INSTANCE;
    }
    BitGrid bits = image.k();

    // Find the bounding box of all set bits
    int left = bits.width;
    int top = bits.height;
    int right = -1;
    int bottom = -1;
    for (int y = 0; y < bits.height; y++) {
      for (int x = 0; x < bits.rowSize; x++) {
        int word = bits.words[y * bits.rowSize + x];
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
            // Stops at the lowest set bit, which is the leftmost pixel in the word. The loop ends
            // because word is non-zero.
            for (bit = 0; word << (Integer.SIZE - 1 - bit) == 0; bit++) {
            }
            if (currentLeft + bit < left) {
              left = currentLeft + bit;
            }
          }
          int currentRight = (x + 1) * Integer.SIZE - 1;
          if (currentRight > right) {
            int bit;
            // Stops at the highest set bit, which is the rightmost pixel in the word.
            for (bit = Integer.SIZE - 1; word >>> bit == 0; bit--) {
            }
            if (currentLeft + bit > right) {
              right = currentLeft + bit;
            }
          }
        }
      }
    }

    int[] enclosingRectangle = (right < left || bottom < top) ? null : new int[] {
      left, top, right - left + 1, bottom - top + 1
    };
    if (enclosingRectangle == null) {
      throw CodeNotFoundException.INSTANCE;
    }

    int rectLeft = enclosingRectangle[0];
    int rectTop = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Sample the 30x33 module grid; odd rows are shifted by half a module
    BitGrid matrix = new BitGrid(30, 33);
    for (int iy = 0; iy < 33; iy++) {
      // Samples module centres. With height 66, rows 0 and 1 map to y = top+1 and top+3.
      int y = (height / 2 + iy * height) / 33 + rectTop;
      for (int ix = 0; ix < 30; ix++) {
        // Odd rows shift by half a module. With width 60, column 0 maps to x+1 on even rows and
        // x+2 on odd rows.
        int x = ((iy & 0x01) * width / 2 + width / 2 + ix * width) / 30 + rectLeft;
        if (bits.get(x, y)) {
          matrix.set(ix, iy);
        }
      }
    }

    DecodedData result = decoder.decode(matrix);
    // No result points are given, since no finder pattern is located.
    ScanResult resultObject = new ScanResult(result.text, result.rawBytes, NO_POINTS, CodeFormat.MAXICODE);

    String ecLevel = result.ecLevel;
    if (ecLevel != null) {
      resultObject.putMetadata(ResultMetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return resultObject;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
