/*
 * Formats Android string resources with arguments by wrapping the id and a list of the arguments
 * in a ResourceRef, which is resolved against the held Context.
 */
package spay.payment;

import android.content.Context;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class StringResolver {
    public final Context context;

    public StringResolver(Context context) {
        // A null Context fails here with NullPointerException.
        context.getClass();
        this.context = context;
    }

    public final String resolve(int resId, Object... formatArgs) {
        // The copy keeps the list separate from the caller's varargs array.
        Object[] args = Arrays.copyOf(formatArgs, formatArgs.length);
        return ResourceTextHelper.resolveText(new ResourceRef(resId, ArraysKt.toList(args)), this.context);
    }
}
