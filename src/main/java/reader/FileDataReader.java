/*
 * RandomAccessFile already has read, length, seek and close with matching signatures, so the
 * interface is met without any new method.
 */
package reader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/** A DataReader over a file; option is the RandomAccessFile mode ("r", "rw"). */
public class FileDataReader extends RandomAccessFile implements DataReader {

    public FileDataReader(File file, String option) throws FileNotFoundException {
        super(file, option);
    }
}
