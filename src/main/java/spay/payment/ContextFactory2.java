/*
 * Dagger factory that pairs the bound context instance with feature flags from the second
 * provider. It builds a new holder on each get call.
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ContextFactory2 implements Factory {
    public final InstanceFactory contextProvider;
    public final Provider handlerProvider;

    public ContextFactory2(InstanceFactory contextProvider, Provider handlerProvider) {
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.instance;
        FeatureFlags flags = (FeatureFlags) handlerProvider.get();
        // Both getClass calls throw NullPointerException if either dependency is null, so the
        // holder is never built with a null.
        context.getClass();
        flags.getClass();
        return new ContextFlagsHolder(context, flags);
    }
}
