/*
 * Runs each image header parser over the same stream or buffer in list order and returns the first
 * answer that is not the "unknown" value, so parsers earlier in the list take priority. The stream
 * methods mark the start once and reset after every parser, even one that throws, so each parser
 * reads from the beginning. A stream without mark support is first wrapped in a buffered stream
 * that takes its buffers from the array pool.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {
  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      InputStream is,
      ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }

    // Wrapping is needed because the reset after each parser works only on a stream that supports
    // mark.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Parsers may read at most 5242880 bytes past this mark; if one reads further, the reset below
    // may fail with an IOException.
    is.mark(5242880);

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int orientation;
      try {
        orientation = parser.getOrientation(is, byteArrayPool);
      } finally {
        // The reset sits in finally so the next parser, or the caller, sees the stream at the mark
        // even when a parser throws.
        is.reset();
      }
      // -1 counts as no answer: parsers returning -1 then 6 give 6, and if every parser returns
      // -1, so does the method.
      if (orientation != -1) {
        return orientation;
      }
    }
    return -1;
  }

  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers,
      InputStream is,
      ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    is.mark(5242880);

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type;
      try {
        type = parser.getType(is);
      } finally {
        is.reset();
      }
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = parser.getType(buffer);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
