/*
 * Wraps a PooledInputStream and, after mark, lets through at most the mark's read limit of bytes
 * until reset, reporting end of stream once that many are used. Reads, skips and available all
 * clamp to the remaining limit and lower it by what was actually consumed.
 */
package app.io;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {

    // 0x80000000 (Integer.MIN_VALUE) means no mark limit is set.
    public int limit;

    public LimitedInputStream(PooledInputStream in)
    {
        super(in);
        limit = Integer.MIN_VALUE;
    }

    /**
     * Returns -1 when the limit is used up, otherwise the request capped at the limit; e.g. a
     * limit of 10 and a request of 4096 gives 10.
     */
    public long clampToLimit(long byteCount) {
        if (this.limit == 0) {
            return -1L;
        }
        if ((this.limit == Integer.MIN_VALUE) || byteCount <= this.limit) {
            return byteCount;
        }
        return this.limit;
    }

    public void decreaseLimit(long byteCount) {
        if (this.limit == Integer.MIN_VALUE) {
            return;
        }

        // -1 from an end-of-stream read consumes nothing.
        if (byteCount == -1L) {
            return;
        }

        this.limit = (int) (this.limit - byteCount);
    }

    public final int available() throws IOException
    {
        int result;
        if(limit == Integer.MIN_VALUE)
            result = super.available();
        else
            result = Math.min(limit, super.available());
        return result;
    }

    public synchronized void mark(int i)
    {
        super.mark(i);
        limit = i;
    }

    public int read()
            throws IOException
    {
        if(clampToLimit(1L) == -1L)
            return -1;
        int i = super.read();
        decreaseLimit(1L);
        return i;
    }

    public synchronized void reset()
            throws IOException
    {
        super.reset();
        // After reset the stream is unlimited again until the next mark.
        limit = Integer.MIN_VALUE;
    }

    public long skip(long l)
            throws IOException
    {
        l = clampToLimit(l);
        if(l == -1L)
            return 0L;
        long bytesSkipped = super.skip(l);
        decreaseLimit(bytesSkipped);
        return bytesSkipped;
    }

    public int read(byte readBuffer[], int i, int j)
            throws IOException
    {
        j = (int)clampToLimit(j);
        int k;
        if(j == -1)
            k = -1;
        else
            k = super.read(readBuffer, i, j);
        decreaseLimit(k);
        return k;
    }
}
