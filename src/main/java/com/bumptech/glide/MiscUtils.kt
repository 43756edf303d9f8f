/*
 * Groups unrelated static helpers: saved-state attachment for view models, deflating and bounded
 * inflating of bytes, and little-endian integer reads and writes. They also cover edge-effect
 * pulls across API levels, analytics logging, drawable tinting, and small factories for ad errors
 * and data-store files, plus a media URI check. The helpers share no state. readLittleEndianLong
 * builds on readFully, and the short variants build on the long ones.
 */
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
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistry
import com.google.android.gms.ads.AdError
import com.google.firebase.analytics.FirebaseAnalytics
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
        fun restoreSavedState(target: ViewModel, savedStateRegistry: SavedStateRegistry, lifecycle: Lifecycle) {
            // The view model's tag, the controller and the recreator are package-private in the
            // lifecycle library, so this runs the library's own SavedStateHandleController
            // .attachHandleIfNeeded. It adds an observer only when the lifecycle is past
            // INITIALIZED but not yet STARTED; every other state calls the registry right away.
            Class.forName("androidx.lifecycle.SavedStateHandleController")
                .getDeclaredMethod("attachHandleIfNeeded", ViewModel::class.java, SavedStateRegistry::class.java, Lifecycle::class.java)
                .apply { isAccessible = true }
                .invoke(null, target, savedStateRegistry, lifecycle)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(data: ByteArray): ByteArray {
            // Closing the stream through use finishes the deflater and flushes its last output
            // before finally calls end to free native memory; ending first would lose that tail.
            val deflater = Deflater(Deflater.BEST_SPEED)
            val output = ByteArrayOutputStream()
            try {
                DeflaterOutputStream(output, deflater).use { it.write(data) }
            } finally {
                deflater.end()
            }
            return output.toByteArray()
        }

        // The two ad error factories differ only in the domain string passed as the third
        // argument.
        @JvmStatic
        fun createPangleMediationError(code: Int, message: String): AdError =
            AdError(code, message, "com.google.ads.mediation.pangle")

        @JvmStatic
        fun createPangleError(code: Int, message: String): AdError =
            AdError(code, message, "com.pangle.ads")

        @JvmStatic
        fun getDataStoreFile(context: Context, name: String): File {
            // Resolved from the application context, so the result is filesDir/datastore/<name>
            // whichever context is passed.
            val appContext = context.applicationContext
            val dataStoreShortName = "datastore/"
            return File(appContext.filesDir, dataStoreShortName + name)
        }

        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            // EdgeEffect.getDistance exists only from API 31; older versions report 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return edgeEffect.distance
            }
            return 0f
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean =
            uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme &&
                MediaStore.AUTHORITY == uri.authority

        @JvmStatic
        fun logAdmobEvent(context: Context, event: String): Unit {
            // Logged at error level under the AdmobEvent tag, then sent to analytics with an empty
            // parameter bundle.
            Log.e("AdmobEvent", event)
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
        }

        @JvmStatic
        fun logAdmobEventWithParams(context: FragmentActivity, event: String, params: Bundle): Unit {
            Log.e("AdmobEvent", event)
            FirebaseAnalytics.getInstance(context).logEvent(event, params)
        }

        @JvmStatic
        fun onPullEdge(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // From API 31, onPullDistance returns how much of the pull the effect consumed. Older
            // versions only have onPull, so the whole delta is reported as consumed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return edgeEffect.onPullDistance(deltaDistance, displacement)
            }
            edgeEffect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(input: InputStream, length: Int): ByteArray {
            val buffer = ByteArray(length)
            var read = 0
            // One read may return fewer bytes than asked, so it loops until length bytes arrive.
            // End of stream first throws. A length of 0 returns an empty array without reading.
            while (read < length) {
                val chunkLength = input.read(buffer, read, length - read)
                if (chunkLength < 0) {
                    throw IllegalStateException("Not enough bytes to read: $length")
                }
                read += chunkLength
            }
            return buffer
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflateToLength(input: FileInputStream, inflatedLength: Int, expectedDataLength: Int): ByteArray {
            val inflater = Inflater()
            return try {
                val inflated = ByteArray(expectedDataLength)
                val inputBuffer = ByteArray(1024 * 2)
                var inflatedPos = 0
                var totalBytesRead = 0
                do {
                    // The loop stops once inflation finishes, a dictionary is needed, or
                    // inflatedLength bytes have been read. Each chunk of up to 2048 bytes is fed
                    // whole and inflated into the rest of the output.
                    if (inflater.finished() || inflater.needsDictionary() || totalBytesRead >= inflatedLength) break
                    val bytesRead = input.read(inputBuffer)
                    if (bytesRead < 0) {
                        throw IllegalStateException(
                            "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $inflatedLength bytes"
                        )
                    }
                    inflater.setInput(inputBuffer, 0, bytesRead)
                    // Format errors are rethrown as IllegalStateException with the same message.
                    inflatedPos += try {
                        inflater.inflate(inflated, inflatedPos, expectedDataLength - inflatedPos)
                    } catch (e: DataFormatException) {
                        throw IllegalStateException(e.message)
                    }
                    totalBytesRead += bytesRead
                } while (totalBytesRead < inflatedLength)
                // The totals must match exactly. For inflatedLength 5000, reads of 2048, 2048 and
                // 904 pass, while a final read ending past 5000 throws here, as does an early
                // break.
                if (totalBytesRead != inflatedLength) {
                    throw IllegalStateException(
                        "Didn't read enough bytes during decompression. expected=$inflatedLength actual=$totalBytesRead"
                    )
                }
                // Even with the right byte count, the result is returned only once the inflater
                // has reached the end of the compressed stream.
                if (inflater.finished()) inflated else throw IllegalStateException("Inflater did not finish")
            } finally {
                // Frees the inflater's native memory on every path, including the exceptions
                // above.
                inflater.end()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianLong(input: InputStream, numBytes: Int): Long {
            val bytes = readFully(input, numBytes)
            var result: Long = 0
            for (i in 0 until numBytes) {
                // Each byte is masked to 0..255 so no sign bits leak in, then shifted left by 8*i;
                // bytes 0x34, 0x12 give 0x1234 = 4660.
                result += (bytes[i].toLong() and 0xFFL) shl (i * 8)
            }
            return result
        }

        // Two bytes read as an unsigned value from 0 to 65535.
        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianShort(input: InputStream): Int =
            readLittleEndianLong(input, 2).toInt()

        // The three tint helpers only delegate to DrawableCompat.
        @JvmStatic
        fun setDrawableTint(drawable: Drawable, color: Int): Unit {
            DrawableCompat.setTint(drawable, color)
        }

        @JvmStatic
        fun setDrawableTintList(drawable: Drawable, tint: ColorStateList?): Unit {
            DrawableCompat.setTintList(drawable, tint)
        }

        @JvmStatic
        fun setDrawableTintMode(drawable: Drawable, tintMode: PorterDuff.Mode): Unit {
            DrawableCompat.setTintMode(drawable, tintMode)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndianLong(buffer: ByteArrayOutputStream, value: Long, numBytes: Int): Unit {
            val bytes = ByteArray(numBytes)
            for (i in 0 until numBytes) {
                // Lowest byte first, the inverse of readLittleEndianLong; bits above numBytes*8
                // are dropped, so 0x1234 with 2 bytes writes 0x34 then 0x12.
                bytes[i] = ((value shr (i * 8)) and 0xFFL).toByte()
            }
            buffer.write(bytes)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndianShort(buffer: ByteArrayOutputStream, value: Int): Unit {
            // Only the low 16 bits are kept, so 70000 is written as 4464.
            writeLittleEndianLong(buffer, value.toLong(), 2)
        }
    }
}
