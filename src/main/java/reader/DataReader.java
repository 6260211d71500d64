/*
 * Mirrors RandomAccessFile's read, length and seek, so a source can be read at any position and
 * then closed.
 */
package reader;

import java.io.Closeable;
import java.io.IOException;

/** Random-access reads from an opened data source. */
public interface DataReader extends Closeable {
    int read(byte[] buffer, int offset, int count) throws IOException;

    long length() throws IOException;

    void seek(long position) throws IOException;
}
