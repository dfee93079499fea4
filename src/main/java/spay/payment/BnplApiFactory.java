/*
 * Dependency-injection factory that builds a new BnplApi on each get(). Four services come from
 * providers and are cast to their expected types. The three mappers are constructed fresh, so two
 * BnplApi instances never share mapper objects.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BnplApiFactory implements Factory {
    public final javax.inject.Provider componentScopeProvider;
    public final Provider spayApiServiceProvider;
    public final javax.inject.Provider featureFlagsProvider;
    public final ViewModelFactory2 appScopeProvider;
    public final BnplModule bnplModule;

    public BnplApiFactory(
            Provider spayApiService,
            Provider componentScope,
            Provider appPreferences,
            ViewModelFactory2 contactsListener,
            BnplModule finishListener
    ) {
        // Arguments are stored by position, not by name: the second becomes
        // componentScopeProvider, the third featureFlagsProvider and the fourth appScopeProvider.
        spayApiServiceProvider = spayApiService;
        componentScopeProvider = componentScope;
        featureFlagsProvider = appPreferences;
        appScopeProvider = contactsListener;
        bnplModule = finishListener;
    }

    public final Object get() {
        SpayApiService spayApiService = (SpayApiService) spayApiServiceProvider.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        FeatureFlags appPreferences = (FeatureFlags) featureFlagsProvider.get();
        // appScopeProvider is a ViewModelFactory2 used here only as a source of an AppScope; a
        // wrong type from any source fails with ClassCastException.
        AppScope contactsListener = (AppScope) appScopeProvider.get();
        ThrowableMapper throwableMapper = new ThrowableMapper();
        ThrowableMapper throwableMapper2 = new ThrowableMapper();
        BnplErrorMapper bnplErrorMapper = new BnplErrorMapper();

        return new BnplApi(
                spayApiService,
                componentScope,
                appPreferences,
                contactsListener,
                throwableMapper,
                throwableMapper2,
                bnplErrorMapper
        );
    }
}
