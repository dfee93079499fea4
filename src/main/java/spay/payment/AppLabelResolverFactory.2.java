package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class AppLabelResolverFactory implements Factory {

    public final InstanceFactory instanceFactory;

    public AppLabelResolverFactory(InstanceFactory instanceFactory) {
        this.instanceFactory = instanceFactory;
    }

    @Override
    public final Object get() {
        // The instance factory returns one fixed Context. Each call wraps it in a new
        // AppLabelResolver.
        Context context = (Context) this.instanceFactory.get();
        return new AppLabelResolver(context);
    }
}
