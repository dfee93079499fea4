package device.signals;

import android.content.Context;

import androidx.compose.ui.modifier.ModifierLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt$$ExternalSyntheticOutline0;

import com.huawei.hms.adapter.BaseAdapter$2$$ExternalSyntheticOutline0;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.temporal.TemporalAmount;

import spay.sdk.api.SPayMethod;
import spay.sdk.api.model.SPaymentRequest;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * Base for per-parameter caches. Subclasses supply storage through getEntry and setEntry, while
 * freshness checks and timestamp wrapping live here.
 */
public abstract class ParamCache implements TemporalAmount {
    public ParamCache() {
    }

    /**
     * The middle part str is ignored for the default tag. Any other tag gives tag-str#str2, e.g.
     * "t", "a", "b" gives "t-a#b".
     */
    public static String buildKey(String tag, String str, String str2) {
        return "_default_config_tag".equals(tag) ?
                AndroidCompositionLocals_androidKt$$ExternalSyntheticOutline0.m("_default_config_tag#", str2) :
                tag + "-" + str + "#" + str2;
    }

    public abstract boolean contains$ui_release(ModifierLocal modifierLocal);

    public abstract Object get$ui_release(ModifierLocal modifierLocal);

    public abstract <T extends Serializable> TimedValue<T> getEntry(ParameterType parameterType);

    public abstract <T extends Serializable> void setEntry(ParameterType parameterType, TimedValue<T> timedValue);

    /** Returns the cached value if it was stored less than {@code maxAgeMillis} ago. */
    public Serializable getIfFresh(ParameterType parameterType, long maxAgeMillis) {
        TimedValue entry = getEntry(parameterType);
        if (entry == null) {
            return null;
        }
        // The comparison is strict, so an entry exactly maxAgeMillis old counts as stale.
        return entry.createdAt + maxAgeMillis > System.currentTimeMillis() ? entry.value : null;
    }

    public void store(ParameterType parameterType, Serializable serializable) {
        // A null value is passed to setEntry as null rather than wrapped in a TimedValue.
        setEntry(parameterType, serializable != null ? new TimedValue(serializable) : null);
    }

    public static String keyFor(String str, String str2) {
        // For the default tag str2 is ignored and the tag itself is the key.
        return "_default_config_tag".equals(str) ? str : BaseAdapter$2$$ExternalSyntheticOutline0.m(str, "-", str2);
    }

    /**
     * Any code outside 0 to 3, negatives included, maps to "alltype".
     */
    public static String operationName(final int i) {
        switch (i) {
            case 0:
                return "oper";
            case 1:
                return "maint";
            case 2:
                return "preins";
            case 3:
                return "diffprivacy";
            default:
                return "alltype";
        }
    }

    /**
     * The request takes str3 and str4 before str2, so the order differs from the parameter list.
     */
    public static void startPayment(final spay.sdk.d_2 sdk, final Context context, final String str, final String str2, final String str3, final String str4, final String str5, final Function1 function1) {
        sdk.a(
                SPayMethod.WithBonuses.INSTANCE,
                new SPaymentRequest(context, str, str3, str4, str2, str5, "", function1));
    }

    public ParamCache(int i) {
    }
}
