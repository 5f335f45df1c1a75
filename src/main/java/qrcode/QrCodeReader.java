package qrcode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;

import com.google.zxing.qrcode.decoder.Decoder;


import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.qrcode.detector.Detector;

import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.decoder.Version;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode QR Codes in an image.
 */
public class QrCodeReader implements Reader {

  /**
   * Shared empty result for the pure-barcode path. Being zero-length, it is never touched by the
   * mirror swap below.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  public final Decoder decoder = new Decoder();

  @Override
  public final Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws ChecksumException, FormatException, com.google.zxing.NotFoundException {

    DecoderResult decoderResult;
    ResultPoint[] points;
    // Pure-barcode path: the image is taken to hold only the symbol, square and unrotated, so its
    // corners come from the outermost black pixels rather than from a finder-pattern search.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = image.getBlackMatrix();
      int[] leftTopBlack = bits.getTopLeftOnBit();
      int[] rightBottomBlack = bits.getBottomRightOnBit();
      // An image with no black pixel has no corners and is reported as not found.
      if (leftTopBlack == null || rightBottomBlack == null) {
        throw NotFoundException.INSTANCE;
      }

      float moduleSize = moduleSize(leftTopBlack, bits);

      int top = leftTopBlack[1];
      int bottom = rightBottomBlack[1];
      int left = leftTopBlack[0];
      int right = rightBottomBlack[0];
      // A point or a one-pixel line cannot hold a module grid.
      if (left >= right || top >= bottom) {
        throw NotFoundException.INSTANCE;
      }
      if (bottom - top != right - left) {
        // Special case, where bottom-right module wasn't black so we found something else in the last row
        // Assume it's a square, so use height as the width
        right = left + (bottom - top);
        if (right >= bits.getWidth()) {
          // Abort if that would not make sense -- off image
          throw NotFoundException.INSTANCE;
        }
      }

      // Pixel span over module size, e.g. 210 px at 10 px per module gives 21 modules.
      int matrixWidth = Math.round((right - left + 1) / moduleSize);
      int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
      if (matrixWidth <= 0 || matrixHeight <= 0) {
        throw NotFoundException.INSTANCE;
      }
      if (matrixHeight != matrixWidth) {
        // Only possibly decode square regions
        throw NotFoundException.INSTANCE;
      }

      // Push in the "border" by half the module width so that we start
      // sampling in the middle of the module. Just in case the image is a
      // little off, this will help recover.
      int nudge = (int) (moduleSize / 2.0f);
      top += nudge;
      left += nudge;

      // But careful that this does not sample off the edge
      // "right" is the farthest-right valid pixel location -- right+1 is not necessarily
      // This is positive by how much the inner x loop below would be too large
      int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
      if (nudgedTooFarRight > 0) {
        if (nudgedTooFarRight > nudge) {
          // Neither way fits; abort
          throw NotFoundException.INSTANCE;
        }
        left -= nudgedTooFarRight;
      }
      // See logic above
      int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
      if (nudgedTooFarDown > 0) {
        if (nudgedTooFarDown > nudge) {
          // Neither way fits; abort
          throw NotFoundException.INSTANCE;
        }
        top -= nudgedTooFarDown;
      }

      // Now just read off the bits
      BitMatrix bitsNoAlign = new BitMatrix(matrixWidth, matrixHeight);
      for (int y = 0; y < matrixHeight; y++) {
        // Truncation picks the pixel for each module, e.g. module size 2.5 and y = 3 give an
        // offset of 7.
        int iOffset = top + (int) (y * moduleSize);
        for (int x = 0; x < matrixWidth; x++) {
          if (bits.get(left + (int) (x * moduleSize), iOffset)) {
            bitsNoAlign.set(x, y);
          }
        }
      }

      // The grid goes to the decoder as read, with no perspective or alignment correction on this
      // path.
      decoderResult = decoder.decode(bitsNoAlign, hints);
      points = NO_POINTS;
    } else {
      // Find the finder patterns row by row
      QrDetector patternDetector = new QrDetector(image.getBlackMatrix());
      ResultPointCallback resultPointCallback;
      if (hints == null) {
        resultPointCallback = null;
      } else {
        // Throws ClassCastException if the hint holds anything but a ResultPointCallback.
        resultPointCallback = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      }
      BitMatrix detectorImage = patternDetector.image;
      FinderPatternFinder finder = new FinderPatternFinder(detectorImage, resultPointCallback);
      boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
      boolean pureBarcode;
      if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
        pureBarcode = true;
      } else {
        pureBarcode = false;
      }
      int maxI = detectorImage.getHeight();
      int maxJ = detectorImage.getWidth();
      // The row step scales with image height but is never below 3, e.g. height 1140 gives 15.
      // TRY_HARDER forces every third row.
      int iSkip = maxI * 3 / 228;
      if (iSkip < 3 || tryHarder) {
        iSkip = 3;
      }
      // Five run lengths for the black-white-black-white-black cross-section of a finder pattern
      // (1:1:3:1:1). currentState indexes the run being counted: even states are black, odd are
      // white.
      int[] stateCount = new int[5];
      boolean done = false;
      for (int i = iSkip - 1; i < maxI && !done; i += iSkip) {
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        stateCount[3] = 0;
        stateCount[4] = 0;
        int currentState = 0;
        for (int j = 0; j < maxJ; j++) {
          if (finder.image.get(j, i)) {
            // Black pixel
            if ((currentState & 1) == 1) {
              currentState++;
            }
            stateCount[currentState]++;
          } else if ((currentState & 1) == 0) {
            // White pixel after a black run
            if (currentState == 4) {
              if (FinderPatternFinder.foundPatternCross(stateCount)) {
                if (finder.handlePossibleCenter(stateCount, i, j, pureBarcode)) {
                  // Once hasSkipped is set, each new center triggers a check whether enough
                  // confirmed centers exist to stop scanning.
                  if (finder.hasSkipped) {
                    done = finder.haveMultiplyConfirmedCenters();
                  } else {
                    int rowSkip;
                    findRowSkip: {
                      // With two centers seen at least twice, rowSkip estimates how many rows can
                      // be skipped toward the third pattern. Otherwise it is 0.
                      if (finder.possibleCenters.size() > 1) {
                        FinderPattern firstConfirmedCenter = null;
                        for (FinderPattern center : finder.possibleCenters) {
                          if (center.count >= 2) {
                            if (firstConfirmedCenter == null) {
                              firstConfirmedCenter = center;
                              continue;
                            }
                            finder.hasSkipped = true;
                            // Half the gap between |dx| and |dy|, e.g. centers 100 px apart in x
                            // and level in y give 50.
                            rowSkip = (int) (Math.abs(firstConfirmedCenter.x - center.x)
                                - Math.abs(firstConfirmedCenter.y - center.y)) / 2;
                            break findRowSkip;
                          }
                        }
                      }
                      rowSkip = 0;
                    }
                    // Jump only past the current pattern's middle run. Setting j to the last
                    // column ends this row, and the outer loop then adds iSkip on top of the moved
                    // i.
                    if (rowSkip > stateCount[2]) {
                      i = rowSkip - stateCount[2] - 2 + i;
                      j = maxJ - 1;
                    }
                  }
                  stateCount[0] = 0;
                  stateCount[1] = 0;
                  stateCount[2] = 0;
                  stateCount[3] = 0;
                  stateCount[4] = 0;
                  currentState = 0;
                  // After a hit, the following rows are scanned every second pixel.
                  iSkip = 2;
                  continue;
                }
                // Not a center: drop the first black-white pair and keep the last three runs. The
                // current white pixel starts run 3, so overlapping candidates are still found.
                stateCount[0] = stateCount[2];
                stateCount[1] = stateCount[3];
                stateCount[2] = stateCount[4];
                stateCount[3] = 1;
                stateCount[4] = 0;
              } else {
                stateCount[0] = stateCount[2];
                stateCount[1] = stateCount[3];
                stateCount[2] = stateCount[4];
                stateCount[3] = 1;
                stateCount[4] = 0;
              }
              currentState = 3;
            } else {
              currentState++;
              stateCount[currentState]++;
            }
          } else {
            // Same colour as the current run: extend it.
            stateCount[currentState]++;
          }
        }
        // A pattern that touches the right edge is tested with maxJ as its end column.
        if (FinderPatternFinder.foundPatternCross(stateCount)
            && finder.handlePossibleCenter(stateCount, i, maxJ, pureBarcode)) {
          iSkip = stateCount[0];
          if (finder.hasSkipped) {
            done = finder.haveMultiplyConfirmedCenters();
          }
        }
      }

      // Keep the three best finder patterns
      int startSize = finder.possibleCenters.size();
      // Fewer than three candidates cannot make a symbol.
      if (startSize < 3) {
        throw NotFoundException.INSTANCE;
      }
      float totalModuleSize = 0.0F;
      // Drop candidates whose module size is far from the mean. E.g. sizes 10, 10, 10, 20 give
      // mean 12.5 and std dev 4.33. The limit is max(2.5, 4.33) = 4.33, so only 20 (off by 7.5)
      // goes.
      if (startSize > 3) {
        float total = 0.0F;
        float square = 0.0F;
        for (FinderPattern center : finder.possibleCenters) {
          float size = center.estimatedModuleSize;
          total += size;
          square += size * size;
        }
        float count = startSize;
        float average = total / count;
        float stdDev = (float) Math.sqrt(square / count - average * average);
        Collections.sort(finder.possibleCenters, new FinderPatternFinder.FurthestFromAverageComparator(average, null));
        float limit = Math.max(0.2F * average, stdDev);
        // Removal stops once three remain. index-- keeps the position after a remove.
        for (int index = 0; index < finder.possibleCenters.size() && finder.possibleCenters.size() > 3; index++) {
          if (Math.abs(finder.possibleCenters.get(index).estimatedModuleSize - average) > limit) {
            finder.possibleCenters.remove(index);
            index--;
          }
        }
      }
      // If more than three are still left, sort them with CenterComparator against the mean size
      // and keep the first three.
      if (finder.possibleCenters.size() > 3) {
        for (FinderPattern center : finder.possibleCenters) {
          totalModuleSize += center.estimatedModuleSize;
        }
        float average = totalModuleSize / finder.possibleCenters.size();
        Collections.sort(finder.possibleCenters, new FinderPatternFinder.CenterComparator(average, null));
        List<FinderPattern> possibleCenters = finder.possibleCenters;
        possibleCenters.subList(3, possibleCenters.size()).clear();
      }
      FinderPattern[] patterns = {finder.possibleCenters.get(0), finder.possibleCenters.get(1),
          finder.possibleCenters.get(2)};
      ResultPoint.orderBestPatterns(patterns);
      FinderPatternInfo info = new FinderPatternInfo(patterns);
      FinderPattern topLeft = (FinderPattern) info.topLeft;
      FinderPattern topRight = (FinderPattern) info.topRight;
      FinderPattern bottomLeft = (FinderPattern) info.bottomLeft;

      // Estimate module size and symbol dimension
      float moduleSizeTopRight = patternDetector.moduleSizeOneWay(topLeft, topRight);
      float moduleSize = (patternDetector.moduleSizeOneWay(topLeft, bottomLeft) + moduleSizeTopRight) / 2.0F;
      // Modules smaller than a pixel cannot be sampled.
      if (moduleSize < 1.0F) {
        throw NotFoundException.INSTANCE;
      }
      int tltrCentersDimension = MathUtils.round(
          MathUtils.distance(topLeft.x, topLeft.y, topRight.x, topRight.y) / moduleSize);
      // Center-to-center span plus 7 (half a finder pattern, 3.5 modules, at each end), e.g. 14 +
      // 7 = 21.
      int dimension = (MathUtils.round(
          MathUtils.distance(topLeft.x, topLeft.y, bottomLeft.x, bottomLeft.y) / moduleSize)
          + tltrCentersDimension) / 2 + 7;
      // Valid sides are 4v + 17, i.e. 1 mod 4. Remainder 0 moves up one and 2 moves down one (24
      // -> 25, 22 -> 21), while 3 is rejected.
      int remainder = dimension & 3;
      if (remainder != 0) {
        if (remainder != 2) {
          if (remainder == 3) {
            throw NotFoundException.INSTANCE;
          }
        } else {
          dimension--;
        }
      } else {
        dimension++;
      }
      if (dimension % 4 != 1) {
        throw FormatException.getFormatInstance();
      }
      Version provisionalVersion;
      try {
        // E.g. (25 - 17) / 4 = 2. A number with no version throws IllegalArgumentException, which
        // is reported as FormatException.
        provisionalVersion = Version.getVersionForNumber((dimension - 17) / 4);
      } catch (IllegalArgumentException ignored) {
        throw FormatException.getFormatInstance();
      }
      // E.g. version 2: 25 - 7 = 18 modules between finder centers.
      int modulesBetweenFPCenters = provisionalVersion.getDimensionForVersion() - 7;

      // Look for an alignment pattern near the estimated bottom-right corner
      ResultPoint alignmentPattern;
      findAlignment: {
        // A version with no alignment centers skips the search and leaves the pattern null.
        if (provisionalVersion.getAlignmentPatternCenters().length > 0) {
          float topRightX = topRight.x;
          float topLeftX = topLeft.x;
          // The bottom-right corner is estimated as the fourth corner of a parallelogram: topRight
          // - topLeft + bottomLeft.
          float estimatedBottomRightX = topRightX - topLeftX + bottomLeft.x;
          float topRightY = topRight.y;
          float topLeftY = topLeft.y;
          float estimatedBottomRightY = topRightY - topLeftY + bottomLeft.y;
          // The alignment center lies 3 modules inside that corner, e.g. 1 - 3/18 = 0.833 of the
          // way from top-left.
          float correctionToTopLeft = 1.0F - 3.0F / modulesBetweenFPCenters;
          int estAlignmentX = (int) Interpolation.between(estimatedBottomRightX, topLeftX, correctionToTopLeft, topLeftX);
          int estAlignmentY = (int) Interpolation.between(estimatedBottomRightY, topLeftY, correctionToTopLeft, topLeftY);
          int allowance = 4;
          // The search area widens 4, 8, 16. After failing at 16, the code goes on with no
          // alignment pattern.
          while (allowance <= 16) {
            float allowanceFactor = allowance;
            try {
              alignmentPattern = patternDetector.findAlignment(moduleSize, estAlignmentX, estAlignmentY, allowanceFactor);
              break findAlignment;
            } catch (com.google.zxing.NotFoundException ignored) {
              allowance <<= 1;
            }
          }
        }
        alignmentPattern = null;
      }

      // Map the symbol onto a regular grid
      float dimMinusThree = dimension - 3.5F;
      float bottomRightX;
      float bottomRightY;
      float sourceBottomRight;
      if (alignmentPattern != null) {
        bottomRightX = alignmentPattern.getX();
        bottomRightY = alignmentPattern.getY();
        sourceBottomRight = dimMinusThree - 3.0F;
      } else {
        bottomRightX = topRight.x - topLeft.x + bottomLeft.x;
        bottomRightY = topRight.y - topLeft.y + bottomLeft.y;
        sourceBottomRight = dimMinusThree;
      }
      PerspectiveTransform transform = PerspectiveTransform.quadrilateralToQuadrilateral(
          3.5F, 3.5F, dimMinusThree, 3.5F, sourceBottomRight, sourceBottomRight, 3.5F, dimMinusThree,
          topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRightX, bottomRightY, bottomLeft.x, bottomLeft.y);
      BitMatrix sampleImage = patternDetector.image;
      BitMatrix sampledBits = GridSampler.getInstance().sampleGrid(sampleImage, dimension, dimension, transform);
      // Point order is bottom-left, top-left, top-right, then the alignment pattern when one was
      // found.
      ResultPoint[] detectedPoints = alignmentPattern == null
          ? new ResultPoint[]{bottomLeft, topLeft, topRight}
          : new ResultPoint[]{bottomLeft, topLeft, topRight, alignmentPattern};
      DetectorResult detectorResult = new DetectorResult(sampledBits, detectedPoints);
      decoderResult = decoder.decode(detectorResult.getBits(), hints);
      points = detectorResult.getPoints();
    }

    // If the code was mirrored: swap the bottom-left and the top-right points.
    Object other = decoderResult.getOther();
    if (other instanceof QRCodeDecoderMetaData && ((QRCodeDecoderMetaData) other).isMirrored()
        && points != null && points.length >= 3) {
      ResultPoint swapped = points[0];
      points[0] = points[2];
      points[2] = swapped;
    }

    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // Structured-append metadata is added only when both values are non-negative.
    if (decoderResult.getStructuredAppendParity() >= 0 && decoderResult.getStructuredAppendSequenceNumber() >= 0) {
      result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                         decoderResult.getStructuredAppendSequenceNumber());
      result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                         decoderResult.getStructuredAppendParity());
    }
    return result;
  }

  /**
   * Locates and decodes a QR code in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if no QR code can be found
   * @throws FormatException if a QR code cannot be decoded
   */
  @Override
  public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, com.google.zxing.NotFoundException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  // Walks the diagonal from the top-left black pixel across the first finder pattern
  private static float moduleSize(int[] leftTopBlack, BitMatrix image) throws com.google.zxing.NotFoundException {
    int height = image.getHeight();
    int width = image.getWidth();
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    boolean inBlack = true;
    int transitions = 0;
    // The fifth colour change comes right after the 7-module finder pattern (1+1+3+1+1), so x
    // distance / 7 gives the module size, e.g. 70 px -> 10.
    while (x < width && y < height) {
      if (inBlack != image.get(x, y)) {
        if (++transitions == 5) {
          break;
        }
        inBlack = !inBlack;
      }
      x++;
      y++;
    }
    // Reaching an image edge before the fifth change means no whole finder pattern was seen.
    if (x == width || y == height) {
      throw NotFoundException.INSTANCE;
    }
    return (x - leftTopBlack[0]) / 7.0F;
  }

  /** zxing's not-found exception, which it hands out through getNotFoundInstance(). */
  static final class NotFoundException {
    static final com.google.zxing.NotFoundException INSTANCE = com.google.zxing.NotFoundException.getNotFoundInstance();
  }

  /** The point k of the way from b to a, after d: (a - b) * k + d. */
  static final class Interpolation {
    static float between(float a, float b, float k, float d) {
      return (a - b) * k + d;
    }
  }

  /**
   * zxing's QR Detector, opened for the steps the code above takes one by one. zxing's Detector
   * takes a point callback only in detect(), so the alignment search here reports none.
   */
  static final class QrDetector extends Detector {
    final BitMatrix image;

    QrDetector(BitMatrix image) {
      super(image);
      this.image = image;
    }

    /** The module size measured from one point towards another (zxing averages two such ways). */
    float moduleSizeOneWay(ResultPoint from, ResultPoint to) {
      return calculateModuleSize(from, to, to);
    }

    ResultPoint findAlignment(float moduleSize, int x, int y, float allowance) throws com.google.zxing.NotFoundException {
      return findAlignmentInRegion(moduleSize, x, y, allowance);
    }
  }

  /** A finder pattern candidate of zxing's finder, with its values as fields. */
  static final class FinderPattern extends ResultPoint {
    final com.google.zxing.qrcode.detector.FinderPattern found;
    final float x;
    final float y;
    final float estimatedModuleSize;
    final int count;

    FinderPattern(com.google.zxing.qrcode.detector.FinderPattern found) {
      super(found.getX(), found.getY());
      this.found = found;
      x = found.getX();
      y = found.getY();
      estimatedModuleSize = found.getEstimatedModuleSize();
      count = found.getCount();
    }
  }

  /** The three patterns in the order ResultPoint.orderBestPatterns leaves them. */
  static final class FinderPatternInfo {
    final FinderPattern bottomLeft;
    final FinderPattern topLeft;
    final FinderPattern topRight;

    FinderPatternInfo(FinderPattern[] patterns) {
      bottomLeft = patterns[0];
      topLeft = patterns[1];
      topRight = patterns[2];
    }
  }

  /**
   * zxing's finder pattern search, as the row scan above drives it: zxing checks and keeps each
   * candidate, this keeps the scan's own state.
   */
  static final class FinderPatternFinder {
    final Finder finder;
    final BitMatrix image;
    /** zxing's candidates; sorting and removing here changes zxing's list. */
    final List<FinderPattern> possibleCenters = new AbstractList<FinderPattern>() {
      @Override
      public FinderPattern get(int index) {
        return new FinderPattern(finder.centers().get(index));
      }

      @Override
      public FinderPattern set(int index, FinderPattern pattern) {
        return new FinderPattern(finder.centers().set(index, pattern.found));
      }

      @Override
      public FinderPattern remove(int index) {
        return new FinderPattern(finder.centers().remove(index));
      }

      @Override
      public int size() {
        return finder.centers().size();
      }
    };
    boolean hasSkipped;

    FinderPatternFinder(BitMatrix image, ResultPointCallback resultPointCallback) {
      this.finder = new Finder(image, resultPointCallback);
      this.image = image;
    }

    static boolean foundPatternCross(int[] stateCount) {
      return Finder.cross(stateCount);
    }

    /** zxing checks a candidate across its diagonal too, whether the barcode is pure or not. */
    boolean handlePossibleCenter(int[] stateCount, int i, int j, boolean pureBarcode) {
      return finder.center(stateCount, i, j);
    }

    /**
     * Whether three candidates were seen at least twice each, with module sizes that stray from
     * their mean by 5 % of their sum at most.
     */
    boolean haveMultiplyConfirmedCenters() {
      int confirmed = 0;
      float totalModuleSize = 0.0F;
      for (FinderPattern pattern : possibleCenters) {
        if (pattern.count >= 2) {
          confirmed++;
          totalModuleSize += pattern.estimatedModuleSize;
        }
      }
      if (confirmed < 3) {
        return false;
      }
      float average = totalModuleSize / possibleCenters.size();
      float totalDeviation = 0.0F;
      for (FinderPattern pattern : possibleCenters) {
        totalDeviation += Math.abs(pattern.estimatedModuleSize - average);
      }
      return totalDeviation <= 0.05F * totalModuleSize;
    }

    /** The module size furthest from the average first. */
    static class FurthestFromAverageComparator implements Comparator<FinderPattern> {
      final float average;

      FurthestFromAverageComparator(float average, Object unused) {
        this.average = average;
      }

      @Override
      public int compare(FinderPattern first, FinderPattern second) {
        return Float.compare(Math.abs(second.estimatedModuleSize - average), Math.abs(first.estimatedModuleSize - average));
      }
    }

    /** The most often seen first; among equals, the module size nearest the average. */
    static final class CenterComparator extends FurthestFromAverageComparator {
      CenterComparator(float average, Object unused) {
        super(average, unused);
      }

      @Override
      public int compare(FinderPattern first, FinderPattern second) {
        int byCount = Integer.compare(second.count, first.count);
        return byCount != 0 ? byCount : super.compare(second, first);
      }
    }
  }

  /** What zxing's finder offers its subclasses. */
  static final class Finder extends com.google.zxing.qrcode.detector.FinderPatternFinder {
    Finder(BitMatrix image, ResultPointCallback resultPointCallback) {
      super(image, resultPointCallback);
    }

    static boolean cross(int[] stateCount) {
      return foundPatternCross(stateCount);
    }

    boolean center(int[] stateCount, int i, int j) {
      return handlePossibleCenter(stateCount, i, j);
    }

    List<com.google.zxing.qrcode.detector.FinderPattern> centers() {
      return getPossibleCenters();
    }
  }
}
