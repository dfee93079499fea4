/*
 * Binding host that only holds the Android Context passed to it.
 */
package spay.payment;

import android.content.Context;

public final class ContextHolder2 implements BindingHost {
    public final Context context;

    public ContextHolder2(Context context) {
        this.context = context;
    }
}
