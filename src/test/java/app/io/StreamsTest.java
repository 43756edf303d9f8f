/*
 * Exercises this package's input-stream wrappers and a hash-caching map. ExpectedLengthInputStream
 * reports the promised length as available and fails only when the source ends before that length.
 * LimitedInputStream stops reads and skips at a mark limit until reset. PooledInputStream keeps a
 * read failure, rethrows it, and on release clears its fields and joins a shared pool.
 * CachedHashMap stores its computed hash and resets it to 0 on every change.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.collection.SimpleArrayMap;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamsTest {
    /**
     * Wraps a source by setting the stream field directly, as the pooled tests need.
     */
    private static PooledInputStream pooled(InputStream in) {
        PooledInputStream stream = new PooledInputStream();
        stream.stream = in;
        return stream;
    }

    @Test
    public void expectedLengthThrowsOnlyWhenStreamEndsShort() throws IOException {
        // An empty source with expected length 0 ends normally with -1.
        assertEquals(-1, new ExpectedLengthInputStream(new ByteArrayInputStream(new byte[0]), 0).read());
        ExpectedLengthInputStream shortStream = new ExpectedLengthInputStream(new ByteArrayInputStream(new byte[3]), 5);
        assertEquals(5, shortStream.available());
        assertEquals(0, shortStream.read());
        // The bulk read returns the 2 bytes left of the 3. The shortfall against 5 is reported
        // only by the next read, which reaches the end of the stream.
        assertEquals(2, shortStream.read(new byte[8], 0, 8));
        try {
            shortStream.read(new byte[8]);
            fail();
        } catch (IOException e) {
            assertEquals("Failed to read all expected data, expected: 5, but read: 3", e.getMessage());
        }
    }

    @Test
    public void markLimitStopsReadsAndSkipsUntilReset() throws IOException {
        LimitedInputStream in = new LimitedInputStream(pooled(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5, 6})));
        assertEquals(6, in.available());
        // After mark(3) only 3 of the 6 bytes are visible. One single-byte read and one 2-byte
        // bulk read use them up, and then both read forms and skip report the end.
        in.mark(3);
        assertEquals(3, in.available());
        assertEquals(1, in.read());
        assertEquals(2, in.read(new byte[8], 0, 8));
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(new byte[8], 0, 8));
        assertEquals(0, in.skip(5));
        // Reset goes back to the mark and lifts the limit, so skipping 2 leaves the next byte at
        // value 3.
        in.reset();
        assertEquals(2, in.skip(2));
        assertEquals(3, in.read());
    }

    @Test
    public void readErrorsAreRecordedRethrownAndReleaseClears() throws IOException {
        IOException failure = new IOException("broken");
        PooledInputStream stream = pooled(new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        });
        try {
            stream.read(new byte[2]);
            fail();
        } catch (IOException e) {
            assertSame(failure, e);
        }
        // The failure is also stored on the stream, and release must clear it.
        assertSame(failure, stream.error);
        stream.release();
        assertNull(stream.error);
        assertNull(stream.stream);
        assertTrue(PooledInputStream.pool.contains(stream));
    }

    @Test
    public void cachedHashIsDroppedByEveryChange() {
        CachedHashMap map = new CachedHashMap();
        map.put("a", 1);
        int hash = map.hashCode();
        // hashCode stores its result in cachedHash. setValueAt, putAll and removeAt each reset it
        // to 0, so the next hashCode is computed from the new contents.
        assertEquals(hash, map.cachedHash);
        map.setValueAt(0, 2);
        assertEquals(0, map.cachedHash);
        assertNotEquals(hash, map.hashCode());
        SimpleArrayMap other = new SimpleArrayMap();
        other.put("b", 3);
        map.putAll(other);
        assertEquals(0, map.cachedHash);
        assertEquals(2, map.size());
        map.hashCode();
        map.removeAt(0);
        assertEquals(0, map.cachedHash);
    }
}
