/*
 * Builds a ContextBoundHolder from a directly held Context and a session store taken from its
 * provider, creating a new holder on each get().
 */
package spay.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ContextBoundFactory implements Factory<ContextBoundHolder> {
    public final InstanceFactory contextFactory;
    public final Provider sessionStoreProvider;

    public ContextBoundFactory(InstanceFactory instanceFactory, Provider provider) {
        this.contextFactory = instanceFactory;
        this.sessionStoreProvider = provider;
    }

    @Override
    public ContextBoundHolder get() {
        // Reads the stored instance field directly instead of calling get().
        Context context = (Context) this.contextFactory.instance;
        SessionStore sessionStore = (SessionStore) this.sessionStoreProvider.get();
        // Both dependencies must be non-null; either null throws NullPointerException before
        // construction.
        context.getClass();
        sessionStore.getClass();
        return new ContextBoundHolder(context, sessionStore);
    }
}
