/*
 * Turns BnplTitle values into display strings against a Context. It also builds ResourceRefs that
 * take no arguments and reads a value from a registry keyed by an instance tag.
 */
package spay.payment;

import android.content.Context;

import com.huawei.hms.hatool.j0;
import com.huawei.hms.hatool.l1;
import com.huawei.hms.hatool.s;
import com.huawei.hms.hatool.s0;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class ResourceTextHelper {

    public static final String resolveText(BnplTitle text, Context context) {
        text.getClass();
        context.getClass();
        // PlainText is returned as its value's string form, with no resource lookup.
        if (text instanceof PlainText) {
            return ((PlainText) text).value.toString();
        } else if (text instanceof ResourceRef) {
            ResourceRef resourceRef = (ResourceRef) text;
            int i = resourceRef.resId;
            List list = resourceRef.args;
            String string;
            // With no arguments, plain getString is used, so the resource text is returned without
            // format processing.
            if (list.isEmpty()) {
                string = context.getString(i);
            } else {
                int size = list.size();
                Object[] formatArgs = new Object[size];
                // Nested text arguments are resolved before formatting
                for (int index = 0; index < size; index++) {
                    Object arg = list.get(index);
                    if (arg instanceof BnplTitle) {
                        // A ResourceRef whose arguments hold further titles is resolved all the
                        // way down. Non-title arguments such as numbers pass through unchanged for
                        // formatting.
                        arg = resolveText((BnplTitle) arg, context);
                    }
                    formatArgs[index] = arg;
                }
                // Example: a resource "%1$s of %2$d" with args [PlainText("3"), 5] resolves to "3
                // of 5".
                string = context.getString(i, Arrays.copyOf(formatArgs, size));
            }
            string.getClass();
            return string;
        } else {
            // A BnplTitle that is neither PlainText nor ResourceRef reaches this branch, which
            // returns null after the helper call.
            e$$ExternalSyntheticBUOutline0.m();
            return null;
        }
    }

    /**
     * Finds the object registered under instanceTag in s.b, asks it for key, and returns the
     * entry's g field. It returns null if either lookup misses.
     */
    public static j0 lookupHatoolValue(String instanceTag, String key) {
        s.c().getClass();
        l1 instance = (l1) s.b.get(instanceTag);
        if (instance != null) {
            s0 entry = instance.a(key);
            if (entry != null) {
                return entry.g;
            }
        }
        return null;
    }

    /**
     * Shorthand for a ResourceRef with an empty argument list, which resolveText renders with
     * plain getString.
     */
    public static final ResourceRef resourceText(int i) {
        return new ResourceRef(i, EmptyList.INSTANCE);
    }
}
