/*
 * Dagger factory that, on each get call, builds a new DetailsUseCase from a StringResolver and a
 * DetailsMapper taken from its two factories.
 */
package spay.payment;

import dagger.internal.Factory;

public final class DetailsUseCaseFactory implements Factory {
    public final StringResolverFactory stringResolverFactory;
    public final SessionStoreFactory sessionStoreFactory;

    public DetailsUseCaseFactory(StringResolverFactory stringResolver, SessionStoreFactory sessionStore) {
        this.stringResolverFactory = stringResolver;
        this.sessionStoreFactory = sessionStore;
    }

    @Override
    public final Object get() {
        StringResolver resolver = (StringResolver) stringResolverFactory.get();
        // The value from sessionStoreFactory is cast to DetailsMapper, so that factory must
        // produce one or get throws ClassCastException.
        DetailsMapper mapper = (DetailsMapper) sessionStoreFactory.get();
        return new DetailsUseCase(resolver, mapper);
    }
}
