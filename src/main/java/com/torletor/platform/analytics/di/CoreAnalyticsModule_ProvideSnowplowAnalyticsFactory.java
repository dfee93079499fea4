/*
 * Builds a new SnowplowAnalyticsImpl on each get call around the TrackerController from its
 * provider, together with the toggles, logger and addresses service. All five providers are read
 * first, every value is null-checked, and then the object is built with the tracker controller as
 * its last argument. Unlike the Adjust, AppMetrica and Firebase factories, no Application is
 * required.
 */
package com.torletor.platform.analytics.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.analytics.SnowplowAnalyticsImpl;
import com.torletor.platform.entity.LogcatConfig;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.snowplowanalytics.snowplow.controller.TrackerController;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreAnalyticsModule_ProvideSnowplowAnalyticsFactory implements Factory {

    public final Provider<TogglesRepository> togglesRepositoryProvider;

    public final Provider<LentaLogger> loggerProvider;

    public final Provider<AddressesService> addressesServiceProvider;

    public final Provider<LogcatConfig> logcatConfigProvider;

    public final Provider<TrackerController> trackerProvider;

    /**
     * Every provider except the logger is raw and stored unchecked in a typed field, so a
     * mismatched provider surfaces as ClassCastException in get.
     */
    public CoreAnalyticsModule_ProvideSnowplowAnalyticsFactory(CoreAnalyticsModule module, Provider togglesRepositoryProvider, Provider<LentaLogger> loggerProvider, Provider addressesServiceProvider, Provider logcatConfigProvider, Provider trackerProvider) {
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.loggerProvider = loggerProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        this.logcatConfigProvider = logcatConfigProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        AddressesService addressesService = this.addressesServiceProvider.get();
        LogcatConfig logcatConfig = this.logcatConfigProvider.get();
        // The controller is fetched and checked last, so a null controller is reported only after
        // the other four values have passed their checks.
        TrackerController trackerController = this.trackerProvider.get();
        togglesRepository.getClass();
        lentaLogger.getClass();
        addressesService.getClass();
        logcatConfig.getClass();
        trackerController.getClass();
        return new SnowplowAnalyticsImpl(togglesRepository, lentaLogger, addressesService, false, trackerController);
    }

  /**
   * Forwards its arguments in constructor order, with the tracker provider last.
   */
  public static CoreAnalyticsModule_ProvideSnowplowAnalyticsFactory create(CoreAnalyticsModule module, Provider togglesRepositoryProvider, Provider<LentaLogger> loggerProvider, Provider addressesServiceProvider, Provider logcatConfigProvider, Provider trackerProvider) {
    return new CoreAnalyticsModule_ProvideSnowplowAnalyticsFactory(module, togglesRepositoryProvider, loggerProvider, addressesServiceProvider, logcatConfigProvider, trackerProvider);
  }
}
