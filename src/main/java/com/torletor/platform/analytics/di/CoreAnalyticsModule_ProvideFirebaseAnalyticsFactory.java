/*
 * Creates a new FirebaseAnalyticsImpl on each get call from the toggles, logger, application,
 * addresses service and logcat config providers. Values are fetched in declaration order and each
 * is null-checked before the object is built, so any null stops construction with
 * NullPointerException. Unlike the AppMetrica and Adjust factories, no API key is involved. create
 * forwards its arguments in the constructor's order.
 */
package com.torletor.platform.analytics.di;

import android.app.Application;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.analytics.FirebaseAnalyticsImpl;
import com.torletor.platform.entity.LogcatConfig;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CoreAnalyticsModule_ProvideFirebaseAnalyticsFactory implements Factory {

    public final Provider<TogglesRepository> togglesRepositoryProvider;

    public final Provider<LentaLogger> loggerProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<AddressesService> addressesServiceProvider;

    public final Provider<LogcatConfig> logcatConfigProvider;

    /**
     * The toggles, addresses service and logcat config providers arrive raw and are stored
     * unchecked. A wrong element type fails as ClassCastException once get runs.
     */
    public CoreAnalyticsModule_ProvideFirebaseAnalyticsFactory(CoreAnalyticsModule module, Provider togglesRepositoryProvider, Provider<LentaLogger> loggerProvider, Provider<Application> applicationProvider, Provider addressesServiceProvider, Provider logcatConfigProvider) {
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.loggerProvider = loggerProvider;
        this.applicationProvider = applicationProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        this.logcatConfigProvider = logcatConfigProvider;
    }

    @Override
    public final Object get() {
        // All five providers are invoked before any check, so each one runs on every call even if
        // an earlier one returned null.
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        Application application = this.applicationProvider.get();
        AddressesService addressesService = this.addressesServiceProvider.get();
        LogcatConfig logcatConfig = this.logcatConfigProvider.get();
        togglesRepository.getClass();
        lentaLogger.getClass();
        application.getClass();
        addressesService.getClass();
        logcatConfig.getClass();
        return new FirebaseAnalyticsImpl(togglesRepository, lentaLogger, application, addressesService, false);
    }

  public static CoreAnalyticsModule_ProvideFirebaseAnalyticsFactory create(CoreAnalyticsModule module, Provider togglesRepositoryProvider, Provider<LentaLogger> loggerProvider, Provider<Application> applicationProvider, Provider addressesServiceProvider, Provider logcatConfigProvider) {
    return new CoreAnalyticsModule_ProvideFirebaseAnalyticsFactory(module, togglesRepositoryProvider, loggerProvider, applicationProvider, addressesServiceProvider, logcatConfigProvider);
  }
}
