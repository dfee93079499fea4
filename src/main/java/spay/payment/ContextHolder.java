/*
 * Immutable wrapper that keeps one Context reference for later use.
 */
package spay.payment;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
