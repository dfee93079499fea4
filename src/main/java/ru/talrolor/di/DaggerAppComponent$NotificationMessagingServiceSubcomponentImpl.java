/*
 * Performs member injection for NotificationMessagingService from the parent AppComponentImpl
 * given at construction. The private injector builds the push token bridge through a nested chain:
 * an interactor, a collector repository and freshly created helper objects. It then sets the
 * application type, logger and services availability on the service. The integrations binding goes
 * into the bridge but is not assigned to any service field. Only the parent reference is held, so
 * each inject call constructs its own helper objects.
 */
package ru.talrolor.di;

import com.lansatec.core.log.LentaLogger;
import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.push.collector.di.PushCollectorModule_ProvideCollectorRepositoryFactory;

import dagger.android.AndroidInjector;

import ru.talrolor.notification.NotificationMessagingService;
import ru.talrolor.notifications.NotificationHealthImpl;
import ru.talrolor.notifications.analytics.PushAnalyticsImpl;
import ru.talrolor.notifications.data.IntentBuilderImpl;
import ru.talrolor.notifications.data.LaNotificationFactory;
import ru.talrolor.notifications.data.NotificationComponents;
import ru.talrolor.notifications.data.NotificationStatusManager;
import ru.talrolor.notifications.data.SafeImageLoader;
import ru.talrolor.notifications.data.UriBuilderImpl;

// Subcomponent of AppComponent that injects the members of NotificationMessagingService
public final class DaggerAppComponent$NotificationMessagingServiceSubcomponentImpl implements AndroidInjector<NotificationMessagingService> {
  /**
   * Parent component. It supplies every provider and binding method used during injection.
   */
  public final DaggerAppComponent$AppComponentImpl appComponentImpl;

  public DaggerAppComponent$NotificationMessagingServiceSubcomponentImpl(DaggerAppComponent$AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final void inject(NotificationMessagingService instance) {
    // The private method's return value is discarded; only the field writes matter.
    injectNotificationMessagingService(instance);
  }

  /**
   * Builds the push token bridge and its dependencies and assigns them, with the
   * application type, logger and services availability, to the service fields.
   *
   * @param instance NotificationMessagingService instance on which injection is done
   */
  private NotificationMessagingService injectNotificationMessagingService(NotificationMessagingService instance) {
    // The bridge is built before any other field is set, but it takes nothing from the service
    // itself. Reordering these assignments therefore changes nothing the bridge sees. The
    // interactor and collector repository are evaluated first as arguments. The token repository
    // provider is read twice for two separate parameters, and notifications config is created
    // twice, once for NotificationComponents and once for LaNotificationFactory.
    instance.pushBridge = NotificationsModule_ProvidePushTokenBridgeFactory.providePushTokenBridge(
        NotificationsModule_ProvideNotificationsInteractorFactory.provideNotificationsInteractor(appComponentImpl.provideApplicationContextProvider.get(),
            (PreferencesApi) appComponentImpl.providePreferencesApiProvider.get(),
            new PushAnalyticsImpl((CoreAnalytics) appComponentImpl.provideCoreAnalyticsProvider.get()),
            appComponentImpl.provideSupportMessagesRepositoryProvider.get(),
            appComponentImpl.providePushContainerHandlerProvider.get(),
            appComponentImpl.providePushDataRepositoryProvider.get(),
            appComponentImpl.toStoreNavigation(),
            new NotificationComponents(NotificationsModule_ProvideNotificationsConfigFactory.provideNotificationsConfig(),
                new SafeImageLoader((LentaLogger) appComponentImpl.provideLentaLoggerProvider.get()),
                new UriBuilderImpl(),
                new IntentBuilderImpl(appComponentImpl.provideApplicationContextProvider.get()),
                new LaNotificationFactory(appComponentImpl.provideApplicationContextProvider.get(),
                    NotificationsModule_ProvideNotificationsConfigFactory.provideNotificationsConfig())),
            (LentaLogger) appComponentImpl.provideLentaLoggerProvider.get()),
        appComponentImpl.providePushTokenRepositoryImpl$pushtoken_androidProvider.get(),
        appComponentImpl.providePushTokenRepositoryImpl$pushtoken_androidProvider.get(),
        PushCollectorModule_ProvideCollectorRepositoryFactory.provideCollectorRepository(appComponentImpl.applicationType(), appComponentImpl.pushNotificationsApi(),
            (LentaLogger) appComponentImpl.provideLentaLoggerProvider.get(),
            new NotificationHealthImpl(appComponentImpl.provideSnowPlowHealthMetricsProvider.get()),
            appComponentImpl.provideServicesApiAvailabilityProvider.get(),
            appComponentImpl.providePushDataDaoProvider.get()),
        (PreferencesApi) appComponentImpl.providePreferencesApiProvider.get(),
        appComponentImpl.provideServicesApiAvailabilityProvider.get(),
        new NotificationStatusManager(appComponentImpl.provideApplicationContextProvider.get()),
        appComponentImpl.provideApplicationContextProvider.get(),
        appComponentImpl.provideUlybkaIntegrationsProvider.get()
    );
    instance.applicationType = appComponentImpl.applicationType();
    // The cast narrows the logger provider's result to LentaLogger; the same provider also fed the
    // image loader, interactor and collector above.
    instance.logger = (LentaLogger) appComponentImpl.provideLentaLoggerProvider.get();
    instance.servicesApiAvailability = appComponentImpl.provideServicesApiAvailabilityProvider.get();
    return instance;
  }
}
