/*
 * Creates a new AppMetricaAnalyticsImpl on each get call from six injected providers. All six
 * values are read first and then null-checked, so a null from any provider aborts with
 * NullPointerException before construction. The static create method passes its arguments to the
 * constructor in the same order.
 */
package com.torletor.platform.analytics.di;

import android.app.Application;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.analytics.AppMetricaAnalyticsImpl;
import com.torletor.platform.entity.LogcatConfig;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CoreAnalyticsModule_ProvideAppMetricaAnalyticsFactory implements Factory {

    public final Provider<TogglesRepository> togglesRepositoryProvider;

    public final Provider<LentaLogger> loggerProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<AddressesService> addressesServiceProvider;
    public final Provider<String> apiKeyProvider;

    public final Provider<LogcatConfig> logcatConfigProvider;

    /**
     * In this parameter list the API key comes before the addresses service, while the fields
     * declare them the other way round. Callers must follow the parameter order.
     */
    public CoreAnalyticsModule_ProvideAppMetricaAnalyticsFactory(CoreAnalyticsModule module, Provider togglesRepositoryProvider, Provider<LentaLogger> loggerProvider, Provider<Application> applicationProvider, Provider apiKeyProvider, Provider addressesServiceProvider, Provider logcatConfigProvider) {
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.loggerProvider = loggerProvider;
        this.applicationProvider = applicationProvider;
        this.apiKeyProvider = apiKeyProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        this.logcatConfigProvider = logcatConfigProvider;
    }

    @Override
    public final Object get() {
        // Each provider is invoked before any check, so all six run on every call even if one of
        // them returns null.
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        Application application = this.applicationProvider.get();
        String apiKey = this.apiKeyProvider.get();
        AddressesService addressesService = this.addressesServiceProvider.get();
        LogcatConfig logcatConfig = this.logcatConfigProvider.get();
        // The checks run in fetch order, so the first null among these values decides which
        // NullPointerException is thrown.
        togglesRepository.getClass();
        lentaLogger.getClass();
        application.getClass();
        apiKey.getClass();
        addressesService.getClass();
        logcatConfig.getClass();
        return new AppMetricaAnalyticsImpl(togglesRepository, lentaLogger, application, apiKey, addressesService, false);
    }

  public static CoreAnalyticsModule_ProvideAppMetricaAnalyticsFactory create(CoreAnalyticsModule module, Provider togglesRepositoryProvider, Provider<LentaLogger> loggerProvider, Provider<Application> applicationProvider, Provider apiKeyProvider, Provider addressesServiceProvider, Provider logcatConfigProvider) {
    return new CoreAnalyticsModule_ProvideAppMetricaAnalyticsFactory(module, togglesRepositoryProvider, loggerProvider, applicationProvider, apiKeyProvider, addressesServiceProvider, logcatConfigProvider);
  }
}
