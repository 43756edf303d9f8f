/*
 * An InputStream that passes each call to the stream it wraps. When a read or skip fails, it
 * records the IOException in error and rethrows it unchanged. release drops the wrapped stream and
 * the error and puts this object into the static pool, so it must not be used again until a new
 * stream is set.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream{

    public static final ArrayDeque pool;
    public InputStream stream;
    /**
     * Stays null until a read or skip fails; only the latest failure is kept.
     */
    public IOException error;

    @Override
    public int available() throws IOException
    {
        return stream.available();
    }

    @Override
    public void close() throws IOException
    {
        // close, available, mark and reset pass straight through without recording errors.
        stream.close();
    }

    @Override
    public void mark(int i)
    {
        stream.mark(i);
    }

    @Override
    public boolean markSupported()
    {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException
    {
        try{
            return stream.read();
        } catch(IOException ioexception) {
            error = ioexception;
            throw ioexception;
        }
    }

    public void release()
    {
        stream = null;
        error = null;
        // ArrayDeque is not thread-safe, so the offer is made while holding the pool's lock.
        synchronized(pool)
        {
            pool.offer(this);
        }
    }

    @Override
    public synchronized void reset() throws IOException
    {
        stream.reset();
    }

    @Override
    public long skip(long l) throws IOException
    {
        try{
            return stream.skip(l);
        } catch(IOException ioexception) {
            error = ioexception;
            throw ioexception;
        }
    }

    @Override
    public int read(byte[] readBuffer) throws IOException
    {
        try{
            return stream.read(readBuffer);
        } catch(IOException ioexception)
        {
            error = ioexception;
            throw ioexception;
        }
    }

    @Override
    public int read(byte[] readBuffer, int i, int j) throws IOException
    {
        try{
            return stream.read(readBuffer, i, j);
        } catch(IOException ioexception)
        {
            error = ioexception;
            throw ioexception;
        }
    }

    static {
        pool = new ArrayDeque(0);
    }

}
