/*
 * Builds an AdjustEventNameProvider from the application type, the store type, one toggle value
 * and the Adjust API key. Each get reads all four providers, null-checks the values in that order,
 * and constructs a new object. The repository itself is not handed on; only the result of
 * expHuaweiAdjustNewTokens at the moment get runs reaches the new object.
 */
package com.torletor.platform.analytics.di;

import com.torletor.platform.analytics.adjust.AdjustEventNameProvider;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;

public final class CoreAnalyticsModule_ProvideAdjustEventNameProviderFactory implements Factory {

    public final Provider<ApplicationType> applicationTypeProvider;

    public final Provider<StoreType> storeTypeProvider;

    public final Provider<TogglesRepository> togglesRepositoryProvider;
    public final Provider<String> adjustApiKeyProvider;

    /**
     * The store type, toggles and key providers are raw and are stored in typed fields unchecked,
     * so a mismatched provider fails with ClassCastException inside get rather than here.
     */
    public CoreAnalyticsModule_ProvideAdjustEventNameProviderFactory(CoreAnalyticsModule module, Provider<ApplicationType> applicationTypeProvider, Provider storeTypeProvider, Provider togglesRepositoryProvider, Provider adjustApiKeyProvider) {
        this.applicationTypeProvider = applicationTypeProvider;
        this.storeTypeProvider = storeTypeProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.adjustApiKeyProvider = adjustApiKeyProvider;
    }

    @Override
    public final Object get() {
        ApplicationType applicationType = this.applicationTypeProvider.get();
        StoreType storeType = this.storeTypeProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        String apiKey = this.adjustApiKeyProvider.get();
        applicationType.getClass();
        storeType.getClass();
        togglesRepository.getClass();
        apiKey.getClass();
        // The toggle is queried on every get call, so two calls may observe different repository
        // results and always yield separate instances.
        return new AdjustEventNameProvider(applicationType, storeType, togglesRepository.expHuaweiAdjustNewTokens(), apiKey);
    }

  public static CoreAnalyticsModule_ProvideAdjustEventNameProviderFactory create(CoreAnalyticsModule module, Provider<ApplicationType> applicationTypeProvider, Provider storeTypeProvider, Provider togglesRepositoryProvider, Provider adjustApiKeyProvider) {
    return new CoreAnalyticsModule_ProvideAdjustEventNameProviderFactory(module, applicationTypeProvider, storeTypeProvider, togglesRepositoryProvider, adjustApiKeyProvider);
  }
}
