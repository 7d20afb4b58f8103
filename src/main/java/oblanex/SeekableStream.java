/*
 * Random-access byte source: subclasses report a total length and open a stream over any range,
 * and openStream opens the whole range from offset 0.
 */
package oblanex;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class SeekableStream implements Closeable {

  public abstract long length();

  public abstract InputStream openRange(long offset, long length) throws IOException;

  public final synchronized InputStream openStream() throws IOException {
    return openRange(0, length());
  }
}
