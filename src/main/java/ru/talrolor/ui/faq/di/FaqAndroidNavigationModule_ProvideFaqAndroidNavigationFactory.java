/*
 * Builds the FAQ navigation object from three dependencies: a Navigator, an Android Context and a
 * UlybkaIntegrations instance, each read from its own provider. Every get() call resolves all
 * three again and constructs a new FaqAndroidNavigationImpl.
 */
package ru.talrolor.ui.faq.di;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.faq.integration.FaqAndroidNavigationImpl;
import ru.talrolor.ulybka.UlybkaIntegrations;

public final class FaqAndroidNavigationModule_ProvideFaqAndroidNavigationFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<Navigator> navigatorProvider;
    public final Provider<UlybkaIntegrations> ulybkaIntegrationsProvider;

    /**
     * Only the navigator comes in as a DelegateFactory; the Context and UlybkaIntegrations
     * providers are plain raw Providers whose types are fixed by the fields they are stored in.
     */
    public FaqAndroidNavigationModule_ProvideFaqAndroidNavigationFactory(DelegateFactory navigatorProvider, Provider contextProvider, Provider ulybkaIntegrationsProvider) {
        this.navigatorProvider = navigatorProvider;
        this.contextProvider = contextProvider;
        this.ulybkaIntegrationsProvider = ulybkaIntegrationsProvider;
    }

    @Override
    public final Object get() {
        // Values are read in the order the FaqAndroidNavigationImpl constructor takes them:
        // navigator, then context, then integrations.
        Navigator navigator = this.navigatorProvider.get();
        Context context = this.contextProvider.get();
        UlybkaIntegrations ulybkaIntegrations = this.ulybkaIntegrationsProvider.get();
        return new FaqAndroidNavigationImpl(navigator, context, ulybkaIntegrations);
    }
}
