/*
 * Wraps a stream that should deliver a known number of bytes. It counts what is read and throws an
 * IOException when the end of stream arrives early.
 */
package app.io;

import app.di.definitions.MessageBuilder;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {

    public final long expectedLength;
    public int bytesRead;

    public ExpectedLengthInputStream(InputStream in, long expectedLength)
    {
        super(in);
        this.expectedLength = expectedLength;
    }

    /**
     * Receives the count from a read, or -1 at end of stream; e.g. with 100 expected and 60 read,
     * a -1 throws, while with 100 read it returns quietly.
     */
    public void countBytes(int bytes) throws IOException {
        if (bytes >= 0) {
            bytesRead += bytes;
            return;
        }
        if (expectedLength - bytesRead > 0L) {
            throw new IOException(MessageBuilder.start("Failed to read all expected data, expected: ", expectedLength, ", but read: ").append(bytesRead).toString());
        } else {
            return;
        }
    }

    public synchronized int available() throws IOException
    {
        // Reports the larger of the bytes still expected and what the wrapped stream says is
        // ready.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    public synchronized int read()
            throws IOException
    {
        int i = super.read();
        countBytes(i < 0 ? -1 : 1);
        return i;
    }

    public int read(byte readBuffer[])
            throws IOException
    {
        return read(readBuffer, 0, readBuffer.length);
    }

    public synchronized int read(byte readBuffer[], int i, int j)
            throws IOException
    {
        j = super.read(readBuffer, i, j);
        countBytes(j);
        return j;
    }

}
