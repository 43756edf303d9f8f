/*
 * Wraps one object in value and implements many unrelated callback and helper interfaces by
 * casting value to whatever each method expects, with kind recording which object was stored. With
 * a copied push-message Bundle, getParam looks a key up under its "gcm.n." form and then its
 * "gcm.notification." form, and the typed getters built on it parse the string, log a warning and
 * return null on bad input. Other stored objects drive Reed-Solomon correction, AES-CBC
 * decryption, UPC-A encoding, a one-shot latch released by task listeners, and forwarding of
 * activity, ad and media callbacks. No state exists beyond kind and value, and each call is only
 * valid when value holds the type that method casts to.
 */
package app.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.oned.EAN13Writer;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.CountDownLatch;

import ads.AdLoadListener;
import ads.AdSlot;
import alternate.AlternateAd;
import audience.AudienceNativeAd;
import cache.AdCache;
import common.EventLogger;
import crash.CrashController;
import delegates.Delegate;
import fallback.FallbackAd;
import loading.LoadTask;
import pangle.PangleInterstitialAd;
import reedsolomon.GaloisField;
import reedsolomon.GaloisPolynomial;
import refs.ControllerRef;
import settings.CrashSettings;
import settings.SettingsTransform;
import standard.StandardAd;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meaning of value depends on kind, and each callback casts value to the one type it expects.
 * Calling a method that belongs to another kind throws ClassCastException. Kinds set here: 5 and
 * unlisted kinds give null, 12 a Bundle, 13 a CountDownLatch, 15 an EAN13Writer, 16 a
 * PaddedBufferedBlockCipher, 20 a Delegate.
 */
public final class NotificationParams implements
        AudienceNetworkActivityApi,
        MediaViewListener,
        PAGInterstitialAdInteractionListener,
        AccessibilityViewCommand, EventLogger, SuccessContinuation, OnSuccessListener, OnFailureListener,
        OnCanceledListener, Writer, AdLoadListener {
    /**
     * Set once by each constructor; onAdLoaded reads it to pick the cast for the loaded result,
     * with 17, 18 and any other kind each taking a different ad type.
     */
    public int kind;
    public Object value;

    /**
     * Returns true when "gcm.n.e" holds exactly "1", otherwise checks the same flag under
     * "gcm.notification.e"; any other text, including "true", gives false.
     */
    public static boolean isNotificationFlagSet(Bundle bundle) {
        if (!"1".equals(bundle.getString("gcm.n.e"))) {
            return "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
        }
        return true;
    }

    /**
     * Removes the six-character "gcm.n." prefix for log messages, so "gcm.n.title" becomes
     * "title"; keys with the longer "gcm.notification." prefix come back unchanged.
     */
    public static String stripGcmPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    /**
     * Only kinds 13 and 15 create an object; kind 5 and every other kind leave value null. Kind 13
     * gets a latch with count 1, so the first of onSuccess, onFailure or onCanceled releases
     * waiters.
     */
    public NotificationParams(int kind) {
        this.kind = kind;
        if (kind != 5) {
            if (kind != 13) {
                if (kind != 15) {
                    return;
                }
                this.value = new EAN13Writer();
                return;
            }
            this.value = new CountDownLatch(1);
            return;
        }
        this.value = null;
    }

    /**
     * Stores obj as given; the caller must pair it with a kind whose methods cast value to obj's
     * type.
     */
    public NotificationParams(Object obj, int kind) {
        this.kind = kind;
        this.value = obj;
    }

    /**
     * Copies the mappings so later puts or removes on the caller's bundle are not seen; a null
     * bundle throws before value is set.
     */
    public NotificationParams(Bundle bundle) {
        this.kind = 12;
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        this.value = new Bundle(bundle);
    }

    /**
     * Builds AES in CBC mode with padding and initialises it for decryption (false); a key that is
     * not a valid AES length or an IV that is not one 16-byte block makes init throw.
     */
    public NotificationParams(byte[] key, byte[] iv) {
        this.kind = 16;
        AESEngine engine = new AESEngine();
        CBCBlockCipher chainedCipher = new CBCBlockCipher(engine);
        this.value = new PaddedBufferedBlockCipher(chainedCipher);
        ParametersWithIV keyWithIv = new ParametersWithIV(new KeyParameter(key), iv);
        PaddedBufferedBlockCipher bufferedCipher = (PaddedBufferedBlockCipher) this.value;
        bufferedCipher.init(false, keyWithIv);
    }

    public NotificationParams(Delegate delegate) {
        this.kind = 20;
        this.value = delegate;
    }

    /**
     * Same as kind 13: a fresh one-shot latch.
     */
    public NotificationParams() {
        this(13);
    }

    /**
     * Passes null hints, so the EAN-13 writer uses its defaults.
     */
    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    /**
     * A UPC-A code is an EAN-13 code with a leading zero, so "036000291452" is encoded as
     * "0036000291452"; any other format is refused.
     */
    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map map) {
        if (format == BarcodeFormat.UPC_A) {
            return ((EAN13Writer) this.value).encode("0".concat(String.valueOf(contents)), BarcodeFormat.EAN_13, width, height, map);
        }
        StringBuilder message = new StringBuilder("Can only encode UPC-A, but got ");
        message.append(format);
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Value must be a ParcelFileDescriptor. A stat size of -1 means the descriptor is not a
     * regular file, so it is closed before throwing rather than left open; on success the returned
     * channel's stream owns the descriptor and closes it.
     */
    public final FileChannel openFileChannel() throws IOException {
        if (((ParcelFileDescriptor) this.value).getStatSize() == -1) {
            ((ParcelFileDescriptor) this.value).close();
            throw new IllegalArgumentException("Not a file: " + ((ParcelFileDescriptor) this.value));
        }
        return new ParcelFileDescriptor.AutoCloseInputStream((ParcelFileDescriptor) this.value).getChannel();
    }

    // Reed-Solomon error correction; fixes originalReceived in place.
    public final void decodeErrors(int eccCount, int[] originalReceived) throws ReedSolomonException {
        int[] coefficients;
        int[] data = originalReceived;
        // Value must be the GaloisField whose tables and generatorBase match the code being
        // corrected.
        GaloisField parent = (GaloisField) this.value;
        int len = data.length;
        if (len == 0) {
            throw new IllegalArgumentException();
        }
        // Leading zero coefficients are dropped so the polynomial's degree matches its first
        // nonzero term, for example {0,0,5,7} becomes {5,7} and all zeros become {0}; error
        // positions are later counted against originalReceived, so stripped zeros still count.
        if (len > 1 && data[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < len && data[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == len) {
                coefficients = new int[]{0};
            } else {
                int newLen = len - firstNonZero;
                coefficients = new int[newLen];
                System.arraycopy(data, firstNonZero, coefficients, 0, newLen);
            }
        } else {
            coefficients = data;
        }
        
        int[] syndromes = new int[eccCount];
        boolean noErrors = true;
        
        // Each syndrome evaluates the received polynomial at alpha^(i+generatorBase). Point 0
        // gives the constant term, point 1 gives the XOR of all coefficients because field
        // addition is XOR, and other points use Horner's rule, so {a,b,c} gives (a·x+b)·x+c.
        // Results are stored in reverse order.
        for (int i = 0; i < eccCount; i++) {
            GaloisField field = (GaloisField) this.value;
            int point = field.expTable[i + field.generatorBase];
            int eval;
            if (point == 0) {
                eval = coefficients[coefficients.length - 1 - 0];
            } else if (point == 1) {
                eval = 0;
                for (int coef : coefficients) {
                    eval ^= coef;
                }
            } else {
                eval = coefficients[0];
                for (int j = 1, max = coefficients.length; j < max; j++) {
                    eval = parent.multiply(point, eval) ^ coefficients[j];
                }
            }
            syndromes[eccCount - i - 1] = eval;
            if (eval != 0) {
                noErrors = false;
            }
        }
        
        // All-zero syndromes mean the data is already a valid codeword, so nothing is changed.
        if (noErrors) {
            return;
        }
        
        // Euclid's algorithm on x^eccCount and the syndrome polynomial. It stops once twice the
        // remainder degree drops below eccCount, so eccCount 10 stops below degree 5 and allows
        // up to 5 errors, and eccCount 7 stops below degree 4 and allows up to 3.
        GaloisPolynomial syndromePoly = new GaloisPolynomial((GaloisField) this.value, syndromes);
        GaloisPolynomial monomial = ((GaloisField) this.value).buildMonomial(eccCount, 1);
        // The dividend must have the higher degree, so the two polynomials swap if x^eccCount is
        // the smaller one.
        if (monomial.coefficients.length - 1 < syndromePoly.coefficients.length - 1) {
            GaloisPolynomial temp = monomial;
            monomial = syndromePoly;
            syndromePoly = temp;
        }
        GaloisField field3 = (GaloisField) this.value;
        GaloisPolynomial zeroSigmaTilde = field3.zero;
        GaloisPolynomial sigmaTilde = field3.one;
        
        // Extended Euclid state: the two latest remainders, starting at x^eccCount and the
        // syndromes, and their sigma multipliers, starting at 0 and 1.
        GaloisPolynomial rField_i = monomial;
        GaloisPolynomial rField_i1 = syndromePoly;
        GaloisPolynomial sigmaTilde_i = zeroSigmaTilde;
        GaloisPolynomial sigmaTilde_i1 = sigmaTilde;
        
        while (2 * (rField_i1.coefficients.length - 1) >= eccCount) {
            GaloisPolynomial divisorPoly = rField_i1;
            
            // Dividing by a zero polynomial is impossible, so the input is reported as
            // uncorrectable.
            if (divisorPoly.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            
            GaloisPolynomial quotientPoly = ((GaloisField) this.value).zero;
            int[] divisorCoefficients = divisorPoly.coefficients;
            int leadingTerm = divisorPoly.coefficient(divisorCoefficients.length - 1);
            // Multiplying by this inverse replaces division by the divisor's leading coefficient
            // in each step.
            int leadingTermInverse = ((GaloisField) this.value).inverse(leadingTerm);
            
            GaloisPolynomial remainderPoly = rField_i;
            // Long division: the quotient builds up in quotientPoly and the remainder in
            // remainderPoly.
            while (true) {
                int[] remainderCoefficients = remainderPoly.coefficients;
                if (remainderCoefficients.length - 1 < divisorCoefficients.length - 1 || remainderPoly.isZero()) {
                    break;
                }
                // Each pass cancels the remainder's top term: with remainder degree 7 and divisor
                // degree 4, degDiff is 3, and adding divisor·scale·x^3 clears the x^7 term because
                // addition is XOR.
                int degDiff = remainderCoefficients.length - 1 - (divisorCoefficients.length - 1);
                int scale = ((GaloisField) this.value).multiply(remainderPoly.coefficient(remainderCoefficients.length - 1), leadingTermInverse);
                quotientPoly = quotientPoly.add(((GaloisField) this.value).buildMonomial(degDiff, scale));
                remainderPoly = remainderPoly.add(divisorPoly.multiplyByMonomial(degDiff, scale));
            }
            
            // Next multiplier is q·t(i-1) + t(i-2); in characteristic 2 addition and subtraction
            // are the same.
            GaloisPolynomial nextSigmaTilde = quotientPoly.multiply(sigmaTilde_i1).add(sigmaTilde_i);
            
            if (remainderPoly.coefficients.length - 1 >= divisorCoefficients.length - 1) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
            
            // Shift the pairs down one step so the next pass divides the old divisor by the new
            // remainder.
            rField_i = divisorPoly;
            sigmaTilde_i = sigmaTilde_i1;
            rField_i1 = remainderPoly;
            sigmaTilde_i1 = nextSigmaTilde;
        }
        
        int sigmaTildeAtZero = sigmaTilde_i1.coefficient(0);
        // A zero constant term cannot be normalised to 1, so the error locator is unusable.
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        
        // Scaling both by the same inverse gives sigma a constant term of 1 and keeps omega, the
        // error evaluator, consistent with it.
        int inverseAtZero = ((GaloisField) this.value).inverse(sigmaTildeAtZero);
        GaloisPolynomial sigma = sigmaTilde_i1.scale(inverseAtZero);
        GaloisPolynomial omegaPoly = rField_i1.scale(inverseAtZero);
        
        // The locator's degree is the number of errors it claims.
        int numErrors = sigma.coefficients.length - 1;
        int[] errorLocations;
        if (numErrors == 1) {
            // For degree 1, sigma is 1 + c·x with root c^-1; the location is that root's inverse,
            // which is c itself, so no search is needed.
            errorLocations = new int[]{sigma.coefficient(1)};
        } else {
            errorLocations = new int[numErrors];
            int errorIndex = 0;
            // Tries each nonzero field element as a root; the inverse of each root is an error
            // location, and the search stops once numErrors roots are found.
            int candidate = 1;
            while (candidate < ((GaloisField) this.value).size) {
                if (errorIndex >= numErrors) {
                    break;
                }
                if (sigma.evaluateAt(candidate) == 0) {
                    errorLocations[errorIndex] = ((GaloisField) this.value).inverse(candidate);
                    errorIndex++;
                }
                candidate++;
            }
            // Fewer roots than the degree means the errors exceed what the code can fix.
            if (errorIndex != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        
        // Each magnitude is omega(Xi^-1) divided by the product of (1 + Xj·Xi^-1) over the other
        // locations.
        int magLen = errorLocations.length;
        int[] errorMagnitudes = new int[magLen];
        for (int i = 0; i < magLen; i++) {
            int xiInverse = ((GaloisField) this.value).inverse(errorLocations[i]);
            int denom = 1;
            for (int j = 0; j < magLen; j++) {
                if (i != j) {
                    int locationTerm = ((GaloisField) this.value).multiply(errorLocations[j], xiInverse);
                    // Adds 1 in the field by flipping the low bit, which equals XOR 1: 6 becomes 7
                    // and 7 becomes 6.
                    int termPlusOne = (locationTerm & 1) == 0 ? locationTerm | 1 : locationTerm & -2;
                    denom = ((GaloisField) this.value).multiply(denom, termPlusOne);
                }
            }
            int errorMag = ((GaloisField) this.value).multiply(omegaPoly.evaluateAt(xiInverse), ((GaloisField) this.value).inverse(denom));
            errorMagnitudes[i] = errorMag;
            GaloisField field5 = (GaloisField) this.value;
            // A nonzero generatorBase shifts the syndrome points, which needs one extra factor of
            // Xi^-1.
            if (field5.generatorBase != 0) {
                errorMagnitudes[i] = field5.multiply(errorMag, xiInverse);
            }
        }
        
        for (int i = 0; i < errorLocations.length; i++) {
            GaloisField field6 = (GaloisField) this.value;
            int location = errorLocations[i];
            // Zero has no logarithm, so it cannot be a location.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // The location's logarithm counts from the last symbol: length 10 and log 2 give index
            // 7. A log at or past the length gives a negative index and is rejected.
            int coefIndex = (originalReceived.length - 1) - field6.logTable[location];
            if (coefIndex < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // XORing the magnitude restores the symbol in place in the caller's array.
            originalReceived[coefIndex] = errorMagnitudes[i] ^ originalReceived[coefIndex];
        }
    }

    public final boolean getBoolean(String key) {
        // "1" or "true" in any letter case give true; null, "0" and "yes" give false.
        String param = getParam(key);
        return "1".equals(param) || Boolean.parseBoolean(param);
    }

    /**
     * The activity callbacks forward to the wrapped AudienceNetworkActivity through its public
     * methods, and its protected ones through activityCall. Value must be that activity.
     */
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        ((AudienceNetworkActivity) this.value).dump(prefix, fd, writer, args);
    }

    // Calls a protected Activity callback of the wrapped activity, which no public member reaches.
    private void activityCall(String name, Class<?>[] types, Object... args) {
        try {
            // Looks up the method on Activity with exact parameter types; setAccessible is needed
            // because these callbacks are protected there. Any reflective failure, including an
            // exception thrown by the callback itself, is rethrown as IllegalStateException.
            Method method = android.app.Activity.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(this.value, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public final Integer getInteger(String key) {
        String param = getParam(key);
        // Missing or empty values give null without a warning; text such as "12a" or "3000000000",
        // which overflows int, logs a warning and also gives null.
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            return Integer.parseInt(param);
        } catch (NumberFormatException e) {
            StringBuilder message = new StringBuilder("Couldn't parse value of ");
            message.append(stripGcmPrefix(key));
            message.append("(");
            message.append(param);
            message.append(") into an int");
            Log.w("NotificationParams", message.toString());
            return null;
        }
    }

    public final JSONArray getJsonArray(String key) {
        String param = getParam(key);
        // Any text that is not a JSON array, including a JSON object such as "{}", is logged and
        // treated as absent.
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            return new JSONArray(param);
        } catch (JSONException e) {
            StringBuilder message = new StringBuilder("Malformed JSON for key ");
            message.append(stripGcmPrefix(key));
            message.append(": ");
            message.append(param);
            message.append(", falling back to default");
            Log.w("NotificationParams", message.toString());
            return null;
        }
    }

    /**
     * The code argument is ignored; the wrapped activity is simply finished.
     */
    @Override
    public final void finish(int code) {
        ((AudienceNetworkActivity) this.value).finish();
    }

    public final int[] getLightSettings() {
        JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
        if (jsonArray == null) {
            return null;
        }
        int[] settings = new int[3];
        try {
            // Expects a color string followed by two numbers; optInt turns non-numeric entries
            // into 0. ["#FF0000", 100, 200] gives {-65536, 100, 200}.
            if (jsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            String optString = jsonArray.optString(0);
            int parseColor = Color.parseColor(optString);
            // This one color value is refused; it is reported through the IllegalArgumentException
            // handler below, as is any unparseable color.
            if (parseColor == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            settings[0] = parseColor;
            settings[1] = jsonArray.optInt(1);
            settings[2] = jsonArray.optInt(2);
            return settings;
        } catch (JSONException e) {
            StringBuilder message = new StringBuilder("LightSettings is invalid: ");
            message.append(jsonArray);
            message.append(". Skipping setting LightSettings");
            Log.w("NotificationParams", message.toString());
            return null;
        } catch (IllegalArgumentException e) {
            StringBuilder message = new StringBuilder("LightSettings is invalid: ");
            message.append(jsonArray);
            message.append(". ");
            message.append(e.getMessage());
            message.append(". Skipping setting LightSettings");
            Log.w("NotificationParams", message.toString());
            return null;
        }
    }

    /**
     * Value must be an AnalyticsConnector; the bundle is logged as the "_ae" event under origin
     * "clx".
     */
    @Override
    public final void logAdEvent(Bundle bundle) {
        ((AnalyticsConnector) this.value).logEvent("clx", "_ae", bundle);
    }

    public final Uri getLink() {
        // The Android-specific link wins; the general link is read only when it is missing or
        // empty, and both lookups also try the "gcm.notification." forms.
        String param = getParam("gcm.n.link_android");
        if (TextUtils.isEmpty(param)) {
            param = getParam("gcm.n.link");
        }
        if (!TextUtils.isEmpty(param)) {
            return Uri.parse(param);
        }
        return null;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Value must be a SwipeDismissBehavior; when it refuses the view, nothing moves and false
        // is returned.
        if (((SwipeDismissBehavior<?>) this.value).canSwipeDismissView(view)) {
            // Layout direction 1 is right-to-left.
            boolean layoutDirection = view.getLayoutDirection() == 1;
            int direction;
            try {
                // The behavior keeps its direction in a package-private field with no getter.
                Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
                field.setAccessible(true);
                direction = field.getInt(this.value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            boolean dismissToLeft = true;
            // The view slides left when direction is 0 in right-to-left layout or 1 in
            // left-to-right layout, otherwise right; a 300-pixel view with direction 1 in
            // left-to-right layout moves by -300.
            if ((direction != 0 || !layoutDirection) && (direction != 1 || layoutDirection)) {
                dismissToLeft = false;
            }
            int width = view.getWidth();
            if (dismissToLeft) {
                width = -width;
            }
            view.offsetLeftAndRight(width);
            // Hiding and notifying the listener completes the dismissal without an animation.
            view.setAlpha(0.0f);
            if (((SwipeDismissBehavior<?>) this.value).getListener() != null) {
                ((SwipeDismissBehavior<?>) this.value).getListener().onDismiss(view);
            }
            return true;
        }
        return false;
    }

    public final Object[] getLocalizationArgs(String key) {
        // Each entry is read as a string, so [3, "a"] gives {"3", "a"}; a String[] is returned as
        // Object[] so it can be passed as format arguments.
        JSONArray jsonArray = getJsonArray(key.concat("_loc_args"));
        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        String[] args = new String[length];
        for (int i = 0; i < length; i++) {
            args[i] = jsonArray.optString(i);
        }
        return args;
    }

    public final String getLocalizationKey(String key) {
        // Reads the key with "_loc_key" appended, for example "gcm.n.title_loc_key".
        return getParam(key.concat("_loc_key"));
    }

    public final Long getEventTime() {
        String param = getParam("gcm.n.event_time");
        // Same handling as getInteger but parsed as a long.
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            return Long.parseLong(param);
        } catch (NumberFormatException e) {
            StringBuilder message = new StringBuilder("Couldn't parse value of ");
            message.append(stripGcmPrefix("gcm.n.event_time"));
            message.append("(");
            message.append(param);
            message.append(") into a long");
            Log.w("NotificationParams", message.toString());
            return null;
        }
    }

    public final String getLocalizedMessage(Resources resources, String packageName, String key) {
        // A literal value always wins; only without one is the localization key looked up as a
        // string resource in packageName.
        String param = getParam(key);
        if (!TextUtils.isEmpty(param)) {
            return param;
        }
        String localizationKey = getLocalizationKey(key);
        if (TextUtils.isEmpty(localizationKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(localizationKey, "string", packageName);
        if (identifier == 0) {
            StringBuilder message = new StringBuilder();
            message.append(stripGcmPrefix(key.concat("_loc_key")));
            message.append(" resource not found: ");
            message.append(key);
            message.append(" Default value will be used.");
            Log.w("NotificationParams", message.toString());
            return null;
        }
        Object[] localizationArgs = getLocalizationArgs(key);
        // Without arguments the resource is returned unformatted.
        if (localizationArgs == null) {
            return resources.getString(identifier);
        }
        try {
            // A resource that needs more arguments than given throws and is replaced by null, so
            // the caller's default is used.
            return resources.getString(identifier, localizationArgs);
        } catch (MissingFormatArgumentException e) {
            StringBuilder message = new StringBuilder("Missing format argument for ");
            message.append(stripGcmPrefix(key));
            message.append(": ");
            message.append(Arrays.toString(localizationArgs));
            message.append(" Default value will be used.");
            Log.w("NotificationParams", message.toString(), e);
            return null;
        }
    }

    public final String getParam(String key) {
        Bundle bundle = (Bundle) this.value;
        String str = key;
        // The exact key is tried first; only when it is absent and starts with "gcm.n." is the
        // "gcm.notification." form used, so a missing "gcm.n.title" can be served by
        // "gcm.notification.title". A value that is not a String reads as null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String replace = !key.startsWith("gcm.n.") ? key : key.replace("gcm.n.", "gcm.notification.");
            if (((Bundle) this.value).containsKey(replace)) {
                str = replace;
            }
        }
        return bundle.getString(str);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // onActivityResult is protected on Activity, so it goes through reflection; the boxed ints
        // match int.class because invoke unboxes them.
        activityCall("onActivityResult", new Class<?>[]{int.class, int.class, Intent.class}, requestCode, resultCode, intent);
    }

    @Override
    public final void onAdClicked() {
        // Value must be a PangleInterstitialAd; with no callback set the event is dropped.
        if (((PangleInterstitialAd) this.value).adCallback != null) {
            ((PangleInterstitialAd) this.value).adCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdDismissed() {
        if (((PangleInterstitialAd) this.value).adCallback != null) {
            ((PangleInterstitialAd) this.value).adCallback.onAdClosed();
        }
    }

    @Override
    public final void onAdLoaded() {
        // Stores the finished result in the cache under the slot's id; a result of a different
        // type than the kind expects throws ClassCastException.
        switch (this.kind) {
            case 17:
                ((AdCache) ((LoadTask) this.value).cache).entries.put(((AdSlot) ((LoadTask) this.value).slot).id, (StandardAd) ((LoadTask) this.value).result);
                return;
            case 18:
                ((AdCache) ((LoadTask) this.value).cache).entries.put(((AdSlot) ((LoadTask) this.value).slot).id, (AlternateAd) ((LoadTask) this.value).result);
                return;
            default:
                ((AdCache) ((LoadTask) this.value).cache).entries.put(((AdSlot) ((LoadTask) this.value).slot).id, (FallbackAd) ((LoadTask) this.value).result);
                return;
        }
    }

    @Override
    public final void onAdShowed() {
        // Opening is reported before the impression, in that order.
        if (((PangleInterstitialAd) this.value).adCallback != null) {
            ((PangleInterstitialAd) this.value).adCallback.onAdOpened();
            ((PangleInterstitialAd) this.value).adCallback.reportAdImpression();
        }
    }

    @Override
    public final void onBackPressed() {
        ((AudienceNetworkActivity) this.value).onBackPressed();
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final void onComplete(MediaView mediaView) {
        // Value must be an AudienceNativeAd; only video completion is forwarded, and the other
        // media events below are ignored.
        if (((AudienceNativeAd) this.value).nativeCallback != null) {
            ((AudienceNativeAd) this.value).nativeCallback.onVideoComplete();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        ((AudienceNetworkActivity) this.value).onConfigurationChanged(configuration);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ((AudienceNetworkActivity) this.value).onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        // onDestroy is protected on Activity, so it is reached through reflection.
        activityCall("onDestroy", new Class<?>[0]);
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public final void onPause(MediaView mediaView) {
    }

    @Override
    public final void onPlay(MediaView mediaView) {
    }

    @Override
    public final void onResume() {
        ((AudienceNetworkActivity) this.value).onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ((AudienceNetworkActivity) this.value).onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        ((AudienceNetworkActivity) this.value).onStart();
    }

    @Override
    public final void onStop() {
        // onStop is protected on Activity, so it is reached through reflection.
        activityCall("onStop", new Class<?>[0]);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return ((AudienceNetworkActivity) this.value).onTouchEvent(motionEvent);
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float f) {
    }

    public final long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            // At least two timings are required; an empty or single-entry array is rejected.
            // Entries that are not numbers read as 0, so [0, 200, 100] gives {0, 200, 100}.
            if (jsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArray.length();
            long[] timings = new long[length];
            for (int i = 0; i < length; i++) {
                timings[i] = jsonArray.optLong(i);
            }
            return timings;
        } catch (JSONException | NumberFormatException e) {
            StringBuilder message = new StringBuilder("User defined vibrateTimings is invalid: ");
            message.append(jsonArray);
            message.append(". Skipping setting vibrateTimings.");
            Log.w("NotificationParams", message.toString());
            return null;
        }
    }

    public final Bundle filterBundle() {
        // Removes from a copy while iterating the original's keys, so the iterator's set never
        // changes; only "from" and keys starting "google.c.a." survive, for example from and
        // google.c.a.c_id are kept while gcm.n.title is dropped.
        Bundle bundle = new Bundle((Bundle) this.value);
        Iterator<String> it = ((Bundle) this.value).keySet().iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (!(next.startsWith("google.c.a.") || next.equals("from"))) {
                bundle.remove(next);
            }
        }
        return bundle;
    }

    public final CrashSettings parseSettings(JSONObject jsonObject) throws JSONException {
        SettingsTransform transform;
        // A missing or non-integer version throws JSONException to the caller; version 3 picks one
        // transform and any other version logs an error and picks another.
        int version = jsonObject.getInt("settings_version");
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            transform = new com.facebook.login.k_2(14);
        } else {
            transform = new com.facebook.g0_2(15);
        }
        // Value must be the object buildSettings takes as its first argument.
        return transform.buildSettings((com.facebook.g0_2) this.value, jsonObject);
    }

    // Buffers the input and processes every complete block, returning the produced output.
    public final byte[] decryptBytes(int offset, int length, byte[] input) {
        PaddedBufferedBlockCipher cipher = (PaddedBufferedBlockCipher) this.value;
        // The size includes bytes buffered by earlier calls, so successive calls continue one CBC
        // stream; when no block completes, no array is allocated.
        int max = cipher.getUpdateOutputSize(length);
        byte[] output = max > 0 ? new byte[max] : null;
        // Negative lengths are rejected.
        // Blocks are processed only when the input overflows the buffer's free space. Otherwise
        // the input is just appended.
        cipher.processBytes(input, offset, length, output, 0);
        return output;
    }

    @Override
    public final Task then(Object obj) {
        Task task;
        // Null settings skip sending and yield a completed task with a null result.
        if (((CrashSettings) obj) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            task = Tasks.forResult(null);
        } else {
            // Flushes pending events, then sends reports on the controller's worker executor, then
            // sets reportsHandled, in that order; the returned task is already completed.
            CrashController.flushEvents((CrashController) ((ControllerRef) this.value).target);
            CrashController controller = (CrashController) ((ControllerRef) this.value).target;
            controller.reportSender.sendReports(null, controller.worker.executor);
            ((CrashController) ((ControllerRef) this.value).target).reportsHandled.trySetResult(null);
            task = Tasks.forResult(null);
        }
        return task;
    }

    @Override
    public final void onPause() {
        ((AudienceNetworkActivity) this.value).onPause();
    }
}
