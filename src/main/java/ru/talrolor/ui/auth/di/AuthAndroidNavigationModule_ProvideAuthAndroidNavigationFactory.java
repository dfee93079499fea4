/*
 * Dagger factory for the auth flow's Android navigation: get() pulls the navigator, preferences,
 * brand config, address deeplink queue, deferred push source and deferred-update resumer from
 * their providers and passes them, with a lambda for the deeplink submitter, to a new
 * AuthAndroidNavigationImpl. Six dependencies are resolved at once on every call; the submitter
 * alone is deferred. The Navigator provider is a DelegateFactory, so get() must not run before the
 * graph has set its delegate.
 */
package ru.talrolor.ui.auth.di;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.navigation.Navigator;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkSubmitter;
import ru.talrolor.navigation.deeplinks.routing.DeferredPushDataSource;
import ru.talrolor.ui.auth.integration.AuthAndroidNavigationImpl;
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer;

public final class AuthAndroidNavigationModule_ProvideAuthAndroidNavigationFactory implements Factory {
    public final Provider<Navigator> navigatorProvider;
    public final Provider<PreferencesApi> preferencesApiProvider;
    public final Provider<BrandConfigProvider> brandConfigProvider;
    public final Provider<AddressDeeplinkQueueDataSource> addressDeeplinkQueueDataSourceProvider;
    public final Provider<DeferredPushDataSource> deferredPushDataSourceProvider;
    /**
     * Kept as a provider because it is only read inside the lambda built in get(), which can run
     * after this factory has returned.
     */
    public final Provider<DeeplinkSubmitter> deeplinkSubmitterProvider;
    public final Provider<DeferredUpdateApplicationResumer> deferredUpdateApplicationResumerProvider;

    /**
     * Preferences come typed as AppModule_ProvidePreferencesApiFactory, so they are produced by
     * that app-level factory; every argument is stored without being called.
     */
    public AuthAndroidNavigationModule_ProvideAuthAndroidNavigationFactory(AuthAndroidNavigationModule authAndroidNavigationModule, DelegateFactory navigatorProvider, AppModule_ProvidePreferencesApiFactory preferencesApiProvider, Provider brandConfigProvider, Provider addressDeeplinkQueueDataSourceProvider, Provider deferredPushDataSourceProvider, Provider deeplinkSubmitterProvider, Provider deferredUpdateApplicationResumerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.preferencesApiProvider = preferencesApiProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.addressDeeplinkQueueDataSourceProvider = addressDeeplinkQueueDataSourceProvider;
        this.deferredPushDataSourceProvider = deferredPushDataSourceProvider;
        this.deeplinkSubmitterProvider = deeplinkSubmitterProvider;
        this.deferredUpdateApplicationResumerProvider = deferredUpdateApplicationResumerProvider;
    }

    @Override
    public final Object get() {
        Navigator navigator = this.navigatorProvider.get();
        PreferencesApi preferencesApi = this.preferencesApiProvider.get();
        BrandConfigProvider brandConfigProvider = this.brandConfigProvider.get();
        AddressDeeplinkQueueDataSource addressDeeplinkQueueDataSource = this.addressDeeplinkQueueDataSourceProvider.get();
        DeferredPushDataSource deferredPushDataSource = this.deferredPushDataSourceProvider.get();
        // The deeplink submitter is not read here: the lambda below calls
        // deeplinkSubmitterProvider.get() each time AuthAndroidNavigationImpl invokes it, so
        // building this object does not require a submitter yet, and whether repeated calls see
        // one instance depends on that provider.
        DeferredUpdateApplicationResumer deferredUpdateApplicationResumer = this.deferredUpdateApplicationResumerProvider.get();
        // The deeplink submitter is resolved lazily through its provider
        return new AuthAndroidNavigationImpl(navigator, preferencesApi, brandConfigProvider, addressDeeplinkQueueDataSource, deferredPushDataSource, () -> this.deeplinkSubmitterProvider.get(), deferredUpdateApplicationResumer);
    }
}
