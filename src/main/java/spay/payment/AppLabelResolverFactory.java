/*
 * Builds an AppLabelResolver from the Context held by the injected instance factory, creating a
 * new resolver on each get() call.
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class AppLabelResolverFactory implements Factory<AppLabelResolver> {
    public final Factory contextFactory;

    public AppLabelResolverFactory(InstanceFactory instanceFactory) {
        this.contextFactory = instanceFactory;
    }

    @Override
    public AppLabelResolver get() {
        Context context = (Context) this.contextFactory.get();
        // Null check: a missing Context throws NullPointerException here.
        context.getClass();
        return new AppLabelResolver(context);
    }
}
