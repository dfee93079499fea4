/*
 * Dagger factory that wraps the Context held by its InstanceFactory in a new StringResolver on
 * each get call.
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class ResourceResolverFactory implements Factory {
    public final InstanceFactory contextSource;

    public ResourceResolverFactory(InstanceFactory instanceFactory) {
        this.contextSource = instanceFactory;
    }

    @Override
    public final Object get() {
        // A null Context still fails, with NullPointerException inside the StringResolver
        // constructor.
        Context context = (Context) this.contextSource.instance;
        return new StringResolver(context);
    }
}
