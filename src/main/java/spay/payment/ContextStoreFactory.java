/*
 * Dagger factory that reads the Context held by its InstanceFactory and wraps it in a new
 * PreferenceReader on each get call.
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class ContextStoreFactory implements Factory {
    public final InstanceFactory contextSource;

    public ContextStoreFactory(InstanceFactory instanceFactory) {
        this.contextSource = instanceFactory;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextSource.instance;
        // A null Context fails here with NullPointerException before the reader is built.
        context.getClass();
        return new PreferenceReader(context);
    }
}
