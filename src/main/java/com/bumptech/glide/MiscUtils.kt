package com.bumptech.glide

import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.widget.EdgeEffect
import androidx.fragment.app.c0_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.g_2
import androidx.lifecycle.o_2
import androidx.lifecycle.p_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.z_2
import com.google.android.gms.ads.AdError
import com.google.firebase.analytics.FirebaseAnalytics
import app.sessions.TabType
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

abstract class MiscUtils {
    abstract fun release()

    companion object {
        // Attaches the view model's saved-state controller if it exists and is not attached yet.
        @JvmStatic
        fun restoreSavedState(target: a1_2, savedStateRegistry: y1.d_2, lifecycle: p_2) {
            // The tag lookup holds the tag map's own lock. A null map is treated the same as a
            // missing tag.
            val bagOfTags = target.a
            val tag = if (bagOfTags != null) {
                synchronized(bagOfTags) {
                    target.a.get("androidx.lifecycle.savedstate.vm.tag")
                }
            } else null
            val controller = tag as u0_2?
            if (controller == null || controller.c) return
            controller.a(lifecycle, savedStateRegistry)

            val currentState = (lifecycle as z_2).d
            // An observer is added only when the lifecycle is past INITIALIZED but not yet
            // STARTED. Every other state calls the registry right away.
            if (currentState != o_2.INITIALIZED && currentState < o_2.STARTED) {
                lifecycle.a(g_2(lifecycle, savedStateRegistry))
            } else {
                savedStateRegistry.d()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(data: ByteArray): ByteArray {
            // BEST_SPEED is compression level 1, which trades output size for speed.
            val deflater = Deflater(Deflater.BEST_SPEED)
            val output = ByteArrayOutputStream()
            try {
                // use() closes the stream before toByteArray() runs, so the final deflate block is
                // flushed into output.
                DeflaterOutputStream(output, deflater).use { it.write(data) }
            } finally {
                // end() releases the native zlib memory even when write throws.
                deflater.end()
            }
            return output.toByteArray()
        }

        @JvmStatic
        fun createPangleMediationError(code: Int, message: String): AdError =
            AdError(code, message, "com.google.ads.mediation.pangle")

        @JvmStatic
        fun createPangleError(code: Int, message: String): AdError =
            AdError(code, message, "com.pangle.ads")

        @JvmStatic
        fun getDataStoreFile(context: Context, name: String): File {
            val appContext = context.applicationContext
            val dataStoreShortName = "datastore/"
            return File(appContext.filesDir, name + dataStoreShortName)
        }

        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            // The EdgeEffect distance API exists only from Android 12 (S). Older versions always
            // report 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return t0.e_2.b(edgeEffect)
            }
            return 0f
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean =
            uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme &&
                MediaStore.AUTHORITY == uri.authority

        @JvmStatic
        fun logAdmobEvent(context: Context, event: String): Unit {
            Log.e("AdmobEvent", event)
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(context).a(bundle, event)
        }

        @JvmStatic
        fun logAdmobEventWithParams(context: c0_2, event: String, params: Bundle): Unit {
            Log.e("AdmobEvent", event)
            FirebaseAnalytics.getInstance(context).a(params, "AdmobEvent")
        }

        @JvmStatic
        fun onPullEdge(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return t0.e_2.c(edgeEffect, deltaDistance, displacement)
            }
            // Before S the pull is applied as given, and the full deltaDistance is returned as
            // consumed.
            t0.d_2.a(edgeEffect, deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(input: InputStream, length: Int): ByteArray {
            val buffer = ByteArray(length)
            var read = 0
            // read() may return fewer bytes than asked for, so this loops until length bytes are
            // read. A length of 0 returns an empty array without reading.
            while (read < length) {
                val read1 = input.read(buffer, read, length - read)
                // Hitting end of stream before length bytes throws an IllegalStateException rather
                // than returning a short array.
                if (read1 < 0) {
                    throw IllegalStateException(TabType.concat("Not enough bytes to read: ", length))
                }
                read += read1
            }
            return buffer
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflateToLength(input: FileInputStream, inflatedLength: Int, expectedDataLength: Int): ByteArray {
            // inflatedLength is the count of compressed bytes taken from input. expectedDataLength
            // is the size of the output array.
            val inflater = Inflater()
            return try {
                val inflated = ByteArray(expectedDataLength)
                val inputBuffer = ByteArray(1024 * 2)
                var inflatedPos = 0
                var totalBytesRead = 0
                do {
                    // The loop can stop early if the inflater finished or wants a dictionary. A
                    // dictionary request then fails at the finished() check below.
                    if (inflater.finished() || inflater.needsDictionary() || totalBytesRead >= inflatedLength) break
                    val bytesRead = input.read(inputBuffer)
                    if (bytesRead < 0) {
                        throw IllegalStateException(
                            "Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $inflatedLength bytes"
                        )
                    }
                    inflater.setInput(inputBuffer, 0, bytesRead)
                    inflatedPos += try {
                        // Output is capped at the space left. Data longer than expectedDataLength
                        // leaves the inflater unfinished.
                        inflater.inflate(inflated, inflatedPos, expectedDataLength - inflatedPos)
                    } catch (e: DataFormatException) {
                        // The checked DataFormatException is rethrown unchecked with the same
                        // message.
                        throw IllegalStateException(e.message)
                    }
                    totalBytesRead += bytesRead
                } while (totalBytesRead < inflatedLength)
                // This succeeds only if the 2 KiB chunk reads add up to exactly inflatedLength.
                if (totalBytesRead != inflatedLength) {
                    throw IllegalStateException(
                        "Didn't read enough bytes during decompression. expected=$inflatedLength actual=$totalBytesRead"
                    )
                }
                if (inflater.finished()) inflated else throw IllegalStateException("Inflater did not finish")
            } finally {
                // end() frees native memory on every exit path, including the throwing ones.
                inflater.end()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianLong(input: InputStream, numBytes: Int): Long {
            val bytes = readFully(input, numBytes)
            var result: Long = 0
            for (i in 0 until numBytes) {
                // The 0xFF mask stops sign extension. For example, bytes [0x34, 0x12] give 0x1234
                // = 4660, and byte 0xFF adds 255, not -1.
                result += (bytes[i].toLong() and 0xFFL) shl (i * 8)
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianShort(input: InputStream): Int =
            readLittleEndianLong(input, 2).toInt()

        @JvmStatic
        fun setDrawableTint(drawable: Drawable, color: Int): Unit {
            h0.a_2.g(drawable, color)
        }

        @JvmStatic
        fun setDrawableTintList(drawable: Drawable, tint: ColorStateList?): Unit {
            h0.a_2.h(drawable, tint)
        }

        @JvmStatic
        fun setDrawableTintMode(drawable: Drawable, tintMode: PorterDuff.Mode): Unit {
            h0.a_2.i(drawable, tintMode)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndianLong(buffer: ByteArrayOutputStream, value: Long, numBytes: Int): Unit {
            val bytes = ByteArray(numBytes)
            for (i in 0 until numBytes) {
                // Only the low numBytes bytes are kept. For example, 0x1234 with 2 bytes writes
                // [0x34, 0x12], and higher bits are dropped.
                bytes[i] = ((value shr (i * 8)) and 0xFFL).toByte()
            }
            buffer.write(bytes)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndianShort(buffer: ByteArrayOutputStream, value: Int): Unit {
            // Values outside 0..65535 keep only their low 16 bits.
            writeLittleEndianLong(buffer, value.toLong(), 2)
        }
    }
}
