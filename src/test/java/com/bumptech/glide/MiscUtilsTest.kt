/*
 * Robolectric tests for MiscUtils helpers: where DataStore files live, a deflate and inflate round
 * trip that checks exact compressed and uncompressed lengths, and little-endian number writes and
 * reads over streams. The inflate and readFully checks also pin the IllegalStateException messages
 * given when a stream runs short.
 */
package com.bumptech.glide

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiscUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun dataStoreFileLivesInTheDatastoreFolder() {
        assertEquals(File(context.filesDir, "datastore/settings.preferences_pb"),
            MiscUtils.getDataStoreFile(context, "settings.preferences_pb"))
    }

    @Test
    fun deflatedDataInflatesBackToItsLength() {
        // A repeating pattern of 0 to 6 over 5000 bytes gives a stream whose inflated length can
        // be checked exactly.
        val data = ByteArray(5000) { (it % 7).toByte() }
        val packed = MiscUtils.deflate(data)
        val file = File(context.cacheDir, "packed").apply { writeBytes(packed) }
        assertArrayEquals(data, FileInputStream(file).use { MiscUtils.inflateToLength(it, packed.size, data.size) })
        val short = assertThrows(IllegalStateException::class.java) {
            // Claiming one more compressed byte than the file holds must fail, and the message
            // reports expected packed.size+1 against actual packed.size.
            FileInputStream(file).use { MiscUtils.inflateToLength(it, packed.size + 1, data.size) }
        }
        assertEquals("Didn't read enough bytes during decompression. expected=${packed.size + 1} actual=${packed.size}", short.message)
    }

    @Test
    fun littleEndianNumbersRoundTripAndShortStreamsFail() {
        val out = ByteArrayOutputStream()
        MiscUtils.writeLittleEndianShort(out, 0x1234)
        // Only 5 bytes are written: 0xFF00000001 fits in 40 bits, giving 01 00 00 00 FF low byte
        // first, with FF appearing as -1 in a signed byte array.
        MiscUtils.writeLittleEndianLong(out, 0xFF00000001L, 5)
        // 0x1234 is written low byte first, as 0x34 then 0x12.
        assertArrayEquals(byteArrayOf(0x34, 0x12, 1, 0, 0, 0, -1), out.toByteArray())
        val input = ByteArrayInputStream(out.toByteArray())
        assertEquals(0x1234 to 0xFF00000001L, MiscUtils.readLittleEndianShort(input) to MiscUtils.readLittleEndianLong(input, 5))
        // The two reads consumed all 7 bytes, so asking for 1 more finds the stream empty, and the
        // message reports the count requested.
        assertEquals("Not enough bytes to read: 1", assertThrows(IllegalStateException::class.java) { MiscUtils.readFully(input, 1) }.message)
    }
}
