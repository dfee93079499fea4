/*
 * Dagger factory that wraps the provided Android Context in a new ContextHolder on each get call.
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class ContextFactory implements Factory {
    public final Factory contextProvider;

    public ContextFactory(final InstanceFactory contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The instance factory returns the Context it was built with.
        final Context context = (Context) contextProvider.get();
        return new ContextHolder(context);
    }
}
