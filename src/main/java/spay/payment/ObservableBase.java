/*
 * Abstract reactive source with two unrelated static helpers: a cached lookup of the channel from
 * the app manifest, and little-endian packing of ints into byte arrays. subscribe checks the
 * observer and then delegates to the subclass's subscribeActual. observeOn wraps this source in an
 * ObservableObserveOn that uses the library's default buffer size.
 */
package spay.payment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.appcompat.view.menu.SubMenuBuilder$$ExternalSyntheticOutline0;

import bz.k0$$ExternalSyntheticBUOutline0;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class ObservableBase {
    public static boolean sendEnabled = true;
    public static boolean receiveEnabled = true;

    public ObservableBase() {
    }

    public static String getChannel2(Context context, String first, String second) {
        com.huawei.hms.hatool.s0 config = TextUtils2.findConfig(first, second);
        if (!TextUtils.isEmpty(config == null ? "" : null)) {
            return TextUtils2.findConfig(first, second) != null ? null : "";
        }
        // The channel is cached in settings.k, and while that value is empty each call reads the
        // manifest again.
        com.huawei.hms.hatool.g1 settings = com.huawei.hms.hatool.s.c().a;
        if (TextUtils.isEmpty(settings.k)) {
            // A missing CHANNEL entry, a value longer than 256 chars, or a wrong package name all
            // leave the fallback "Unknown".
            String channel = "Unknown";
            try {
                // Without GET_META_DATA, metaData is not filled in.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    BaseBundle metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        Object obj = metaData.get("CHANNEL");
                        if (obj != null) {
                            String value = obj.toString();
                            if (value.length() <= 256) {
                                channel = value;
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                com.huawei.hms.hatool.v.f("hmsSdk", "getChannel(): The packageName is not correct!");
            }
            // If e1.a(256, "channel", channel) returns false, an empty string is cached, so the
            // next call reads the manifest again.
            settings.k = com.huawei.hms.hatool.e1.a(256, "channel", channel) ? channel : "";
        }
        return settings.k;
    }

    /**
     * Writes i at offsets i2 through i2 + 3, lowest byte first, so 0x01020304 becomes 04 03 02 01.
     * bArr needs at least i2 + 4 bytes, or an ArrayIndexOutOfBoundsException is thrown after any
     * earlier bytes are written.
     */
    public static void intToLittleEndian(int i, int i2, byte[] bArr) {
        bArr[i2] = (byte) i;
        bArr[i2 + 1] = (byte) (i >>> 8);
        bArr[i2 + 2] = (byte) (i >>> 16);
        bArr[i2 + 3] = (byte) (i >>> 24);
    }

    public static int littleEndianToInt(int i, byte[] bArr) {
        // Reverses intToLittleEndian. The top byte needs no mask because shifting it left by 24
        // discards its sign-extension bits, so 04 03 02 01 reads back as 0x01020304.
        return (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16) | (bArr[i + 3] << 24);
    }

    public ObservableObserveOn observeOn(Scheduler scheduler) {
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // A non-positive buffer size builds the message "bufferSize > 0 required but it was N" and
        // passes it to a helper. If that helper returns, null is returned.
        if (bufferSize > 0) {
            return new ObservableObserveOn<>(this, scheduler, bufferSize);
        }
        k0$$ExternalSyntheticBUOutline0.m(SubMenuBuilder$$ExternalSyntheticOutline0.m(bufferSize, "bufferSize > 0 required but it was "));
        return null;
    }

    public void subscribe(Observer observer) {
        try {
            ObjectHelper.requireNonNull(observer, "observer is null");
            try {
                subscribeActual(observer);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable th) {
                // Fatal errors are rethrown by throwIfFatal. Other errors are reported to
                // RxJavaPlugins.onError and then thrown as the cause of a NullPointerException.
                Exceptions.throwIfFatal(th);
                RxJavaPlugins.onError(th);
                NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                nullPointerException.initCause(th);
                throw nullPointerException;
            }
        } catch (Throwable th2) {
            // The outer catch rethrows whatever it catches, checked or not, without wrapping it.
            throw rethrow(th2);
        }
    }

    public abstract void subscribeActual(Observer observer);

    public ObservableBase(int i) {
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and checked exceptions escape
        // undeclared.
        throw (T) thrown;
    }
}
