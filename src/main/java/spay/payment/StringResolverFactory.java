/*
 * Dagger factory that gets the Context from its factory and returns a new StringResolver on each
 * call.
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class StringResolverFactory implements Factory {
    public final Factory contextFactory;

    public StringResolverFactory(InstanceFactory instanceFactory) {
        this.contextFactory = instanceFactory;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextFactory.get();
        // A null Context fails here with NullPointerException before the resolver is built.
        context.getClass();
        return new StringResolver(context);
    }
}
