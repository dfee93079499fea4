/*
 * Builds the push collector repository from six collaborators: application type, push
 * notifications API, logger, notification health, services availability and the push data DAO.
 * get() resolves each provider once per call, in the order the constructor lists them, and passes
 * the results to the static builder method. That method can also be called directly with
 * ready-made objects. No instance is cached, so every get() yields a new repository. Because the
 * API provider is the concrete API factory, each repository also gets its own newly built Retrofit
 * client. Both push worker factories hold this class directly, so every worker they create
 * receives its own repository.
 */
package com.torletor.platform.push.collector.di;

import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.lansatec.database.dao.PushDataDao;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.push.collector.NotificationHealth;
import com.torletor.platform.push.collector.data.repository.PushCollectorRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.PushNotificationsApi;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.di.NotificationsModule_ProvideNotificationHealthFactory;

public final class PushCollectorModule_ProvideCollectorRepositoryFactory implements Factory {
  public final Provider<ApplicationType> appTypeProvider;

  public final Provider<PushNotificationsApi> apiAgwProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<NotificationHealth> notificationHealthProvider;

  public final Provider<ServicesApiAvailability> servicesApiAvailabilityProvider;

  public final Provider<PushDataDao> pushDataDaoProvider;

  /**
   * The constructor takes specific factory classes for three of the dependencies but stores all
   * six as plain providers. The class depends only on their get() behaviour.
   */
  public PushCollectorModule_ProvideCollectorRepositoryFactory(AppModule_ProvideApplicationTypeFactory appTypeProvider,
      PushCollectorModule_ProvideAuthApiFactory apiAgwProvider, DelegateFactory loggerProvider,
      NotificationsModule_ProvideNotificationHealthFactory notificationHealthProvider,
      Provider servicesApiAvailabilityProvider,
      Provider pushDataDaoProvider) {
    this.appTypeProvider = appTypeProvider;
    this.apiAgwProvider = apiAgwProvider;
    this.loggerProvider = loggerProvider;
    this.notificationHealthProvider = notificationHealthProvider;
    this.servicesApiAvailabilityProvider = servicesApiAvailabilityProvider;
    this.pushDataDaoProvider = pushDataDaoProvider;
  }

  @Override
  public Object get() {
    // A provider that throws stops construction, and providers later in the argument list are not
    // resolved.
    return provideCollectorRepository(appTypeProvider.get(), apiAgwProvider.get(), loggerProvider.get(), notificationHealthProvider.get(), servicesApiAvailabilityProvider.get(), pushDataDaoProvider.get());
  }

  /**
   * Does no validation of its own; the arguments go to the repository constructor exactly as
   * given.
   */
  public static PushCollectorRepositoryImpl provideCollectorRepository(ApplicationType appType,
      PushNotificationsApi apiAgw, LentaLogger logger, NotificationHealth notificationHealth,
      ServicesApiAvailability servicesApiAvailability, PushDataDao pushDataDao) {
    return new PushCollectorRepositoryImpl(appType, apiAgw, logger, notificationHealth, servicesApiAvailability, pushDataDao);
  }
}
