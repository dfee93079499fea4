/*
 * Builds the repository that stores the navigation-hint flag on top of PreferencesApi. Each get()
 * call reads the preferences API from its provider and returns a new
 * ShowNavigationHintRepositoryImpl.
 */
package ru.talrolor.ui.goods.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.goods.integration.ShowNavigationHintRepositoryImpl;

public final class ShowNavigationHintModule_ProvideShowNavigationHintRepositoryFactory implements Factory {
    public final Provider<PreferencesApi> preferencesApiProvider;

    /**
     * The parameter is typed as the concrete AppModule_ProvidePreferencesApiFactory, so callers
     * must pass that factory rather than an arbitrary Provider.
     */
    public ShowNavigationHintModule_ProvideShowNavigationHintRepositoryFactory(ShowNavigationHintModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
        this.preferencesApiProvider = preferencesApiProvider;
    }

    @Override
    public final Object get() {
        // The preferences API is obtained only here, when the repository is built, and not in the
        // constructor.
        return new ShowNavigationHintRepositoryImpl(this.preferencesApiProvider.get());
    }
}
