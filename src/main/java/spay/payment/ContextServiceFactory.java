/*
 * Dagger factory that reads the Context held by its InstanceFactory and wraps it in a new
 * ContextHolder2 on each get call.
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class ContextServiceFactory implements Factory {
    public final InstanceFactory contextSource;

    public ContextServiceFactory(InstanceFactory instanceFactory) {
        this.contextSource = instanceFactory;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextSource.instance;
        // A null Context fails here with NullPointerException before the holder is built.
        context.getClass();
        return new ContextHolder2(context);
    }
}
