/*
 * Window onto a byte range of another SeekableStream, with every position clamped to the bounds of
 * the source. Closing a slice leaves the source open.
 */
package oblanex;

import java.io.IOException;
import java.io.InputStream;

public final class SliceStream extends SeekableStream {
  public final long end;
  public final SeekableStream source;
  public final long start;

  public SliceStream(SeekableStream source, long startOffset, long length, boolean p) {
    this.source = source;
    start = clamp(startOffset);
    // For a 100-byte source, start 90 with length 20 gives end = clamp(110) = 100, so length() is
    // 10.
    end = clamp(start + length);
  }

  // Limits a position to the bounds of the source stream
  public final long clamp(long startOffset) {
    if (startOffset < 0) {
      return 0L;
    } else {
      return startOffset > source.length() ? source.length() : startOffset;
    }
  }

  @Override
  public final void close() throws IOException {
  }

  @Override
  public final long length() {
    return end - start;
  }

  @Override
  public final InputStream openRange(long offset, long length) throws IOException {
    // Offsets are relative to the slice start: with start 10, openRange(5, 20) reads from source
    // byte 15, and the end is clamped to the source length.
    long abs = clamp(this.start + offset);
    return source.openRange(abs, clamp(abs + length) - abs);
  }
}
