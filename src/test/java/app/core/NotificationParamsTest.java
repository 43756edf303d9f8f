/*
 * Drives five unrelated roles of NotificationParams, each selected by the constructor's arguments:
 * a UPC-A writer, a Reed–Solomon decoder and an AES-CBC decryptor, each checked against ZXing or
 * the JCE as reference, then a reader of gcm notification keys from a Bundle and an accessibility
 * dismiss action for SwipeDismissBehavior. Robolectric supplies Bundle, View and the application.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.oned.UPCAWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import reedsolomon.GaloisField;

@RunWith(RobolectricTestRunner.class)
// MyApp, the manifest's application, is not in the build yet.
@Config(application = android.app.Application.class)
public class NotificationParamsTest {

    @Test
    public void upcWriterDrawsTheSameMatrixAsZxingAndRefusesOtherFormats() throws Exception {
        // Kind 15 is the UPC-A writer; for a 12-digit code at 120 by 40 its matrix must equal
        // ZXing's.
        NotificationParams writer = new NotificationParams(15);
        assertEquals(new UPCAWriter().encode("036000291452", BarcodeFormat.UPC_A, 120, 40),
                writer.encode("036000291452", BarcodeFormat.UPC_A, 120, 40));
        // EAN-8 is refused with a message that names that format, even at zero width and height.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> writer.encode("1234567", BarcodeFormat.EAN_8, 0, 0));
        assertEquals("Can only encode UPC-A, but got EAN_8", e.getMessage());
    }

    @Test
    public void reedSolomonCorrectsUpToHalfTheEccSymbolsInBothGeneratorBases() throws Exception {
        // QR codes use generator base 0, Data Matrix base 1 (the extra Forney factor).
        GenericGF[] zxingFields = {GenericGF.QR_CODE_FIELD_256, GenericGF.DATA_MATRIX_FIELD_256};
        // Each field is paired by position with the ZXing field whose encoder makes its test
        // words; kind 1 below turns a field into a decoder.
        GaloisField[] fields = {new GaloisField(0x011D, 256, 0), new GaloisField(0x012D, 256, 1)};
        for (int f = 0; f < fields.length; f++) {
            // Thirty symbols: 20 data symbols filled below, then 10 ECC symbols that the encoder
            // writes into the tail.
            int[] codeword = new int[30];
            for (int i = 0; i < 20; i++) {
                codeword[i] = (i * 37 + 11) & 0xFF;
            }
            new ReedSolomonEncoder(zxingFields[f]).encode(codeword, 10);
            // decodeErrors takes the ECC count first and corrects the array in place, which the
            // equality check below relies on.
            NotificationParams decoder = new NotificationParams(fields[f], 1);
            for (int errors : new int[]{1, 5}) {
                int[] received = codeword.clone();
                for (int i = 0; i < errors; i++) {
                    // Five errors hit positions 1, 7, 13, 19 and 25, the last in the ECC part;
                    // 0x5A + i is never zero, so each XOR really changes a symbol.
                    received[i * 6 + 1] ^= 0x5A + i;
                }
                decoder.decodeErrors(10, received);
                assertArrayEquals(codeword, received);
            }
            int[] tooMany = codeword.clone();
            for (int i = 0; i < 8; i++) {
                // Eight errors at 0, 3 and so on up to 21 go past the five that 10 ECC symbols can
                // fix.
                tooMany[i * 3] ^= 0xA5;
            }
            assertThrows(ReedSolomonException.class, () -> decoder.decodeErrors(10, tooMany));
            // With an odd count of 7 ECC symbols at most 3 errors are told apart: a word 4 symbols
            // from this codeword and 4 from another (which adds an 8-symbol codeword) is refused.
            int[] oddCodeword = new int[27];
            System.arraycopy(codeword, 0, oddCodeword, 0, 20);
            new ReedSolomonEncoder(zxingFields[f]).encode(oddCodeword, 7);
            int[] difference = new int[27];
            difference[5] = 1;
            // Only index 5 is nonzero in the data, so all 7 ECC symbols come out nonzero: a
            // codeword with 7 ECC symbols has at least 8 nonzero places.
            new ReedSolomonEncoder(zxingFields[f]).encode(difference, 7);
            int[] between = oddCodeword.clone();
            // Skips the first nonzero place, index 5, and flips the next four, 20 to 23; the
            // remaining places of the difference, 5 and 24 to 26, separate between from the other
            // codeword.
            for (int i = 0, seen = 0, changed = 0; i < 27 && changed < 4; i++) {
                if (difference[i] != 0 && seen++ > 0) {
                    between[i] ^= difference[i];
                    changed++;
                }
            }
            assertThrows(ReedSolomonException.class, () -> decoder.decodeErrors(7, between));
        }
    }

    @Test
    public void aesCbcDecryptHoldsBackTheLastBlockForItsPadding() throws Exception {
        byte[] key = "0123456789abcdef".getBytes("UTF-8");
        byte[] iv = "fedcba9876543210".getBytes("UTF-8");
        // The text is 39 bytes; PKCS5 pads 9 more, giving the 48 bytes, three blocks, checked
        // below.
        byte[] plain = "forty bytes of plain text for AES-CBC!!".getBytes("UTF-8");
        Cipher jce = Cipher.getInstance("AES/CBC/PKCS5Padding");
        jce.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = jce.doFinal(plain);
        assertEquals(48, encrypted.length);

        // A key and an IV select the decryptor, which keeps unfinished input from one call to the
        // next.
        NotificationParams cipher = new NotificationParams(key, iv);
        // Ten bytes fill no block; the next 38 complete three, of which the last stays buffered.
        assertNull(cipher.decryptBytes(0, 10, encrypted));
        assertArrayEquals(Arrays.copyOf(plain, 32), cipher.decryptBytes(10, 38, encrypted));
        assertThrows(IllegalArgumentException.class, () -> cipher.decryptBytes(0, -1, encrypted));
    }

    @Test
    public void readsNotificationParamsFromBundleUnderEitherPrefix() {
        Bundle data = new Bundle();
        data.putString("gcm.notification.e", "1");
        data.putString("gcm.n.title", "Hello");
        // Stored under the long prefix yet read below through gcm.n.body, so either prefix finds
        // it.
        data.putString("gcm.notification.body", "World");
        data.putString("gcm.n.sticky", "true");
        // Not a number, so getInteger yields null instead of throwing.
        data.putString("gcm.n.notification_count", "x7");
        data.putString("gcm.n.event_time", "1700000000000");
        data.putString("gcm.n.light_settings", "[\"#FF0000\", 100, 200]");
        data.putString("gcm.n.vibrate_timings", "[100, 200, 300]");
        // Empty, so getLink passes over it and uses gcm.n.link.
        data.putString("gcm.n.link_android", "");
        data.putString("gcm.n.link", "https://example.com/a");
        data.putString("gcm.n.body_loc_args", "[\"a\", 2]");
        data.putString("google.c.a.c_id", "42");
        data.putString("from", "sender");
        NotificationParams params = new NotificationParams(data);
        // The title read below is still "Hello", so the params hold their own copy of the bundle.
        data.putString("gcm.n.title", "changed later");

        assertTrue(NotificationParams.isNotificationFlagSet(data));
        assertEquals("Hello", params.getParam("gcm.n.title"));
        assertEquals("World", params.getParam("gcm.n.body"));
        assertTrue(params.getBoolean("gcm.n.sticky"));
        assertNull(params.getInteger("gcm.n.notification_count"));
        assertEquals(Long.valueOf(1700000000000L), params.getEventTime());
        // The color gains full alpha, 0xFFFF0000, and the two numbers follow as given.
        assertArrayEquals(new int[]{0xFFFF0000, 100, 200}, params.getLightSettings());
        assertArrayEquals(new long[]{100, 200, 300}, params.getVibrateTimings());
        assertEquals("https://example.com/a", params.getLink().toString());
        // Each argument comes back as a string, so the JSON number 2 becomes "2".
        assertArrayEquals(new Object[]{"a", "2"}, params.getLocalizationArgs("gcm.n.body"));
        Bundle analytics = params.filterBundle();
        // Two of the thirteen keys set survive, google.c.a.c_id among them.
        assertEquals(2, analytics.size());
        assertEquals("42", analytics.getString("google.c.a.c_id"));
    }

    @Test
    public void invalidLightAndVibrateSettingsAreSkipped() {
        Bundle data = new Bundle();
        // Black is refused, so these settings give null despite having three elements.
        data.putString("gcm.n.light_settings", "[\"#000000\", 1, 2]");
        data.putString("gcm.n.vibrate_timings", "[100]");
        NotificationParams params = new NotificationParams(data);
        assertNull(params.getLightSettings());
        assertNull(params.getVibrateTimings());
        // One element short of a color and two numbers.
        data.putString("gcm.n.light_settings", "[\"#FF0000\", 1]");
        data.putString("gcm.n.vibrate_timings", "not json");
        // Rebuilt because the earlier params copied the bundle before these changes.
        params = new NotificationParams(data);
        assertNull(params.getLightSettings());
        assertNull(params.getVibrateTimings());
        assertFalse(NotificationParams.isNotificationFlagSet(data));
    }

    @Test
    public void accessibilityDismissSlidesAwayByDirectionAndTellsTheListener() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        // End to start moves a left-to-right view leftward, by its full width.
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        View[] dismissed = new View[1];
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                dismissed[0] = view;
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 20);
        // Kind 7 builds the dismiss action; even with null arguments it acts and returns true.
        assertTrue(new NotificationParams(behavior, 7).perform(view, null));
        assertEquals(-100, view.getLeft());
        // After the slide the view is fully transparent, and the listener received that same view.
        assertEquals(0f, view.getAlpha(), 0f);
        assertSame(view, dismissed[0]);
    }
}
