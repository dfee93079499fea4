/*
 * Assembles the notifications list view model each time get is called. It reads the feature,
 * dependencies, repository, auth status source, screen arguments and error formatter from their
 * providers. It derives platform actions and a list config from the arguments and builds three
 * middlewares. It then asks the feature for a model wired with those middlewares and wraps
 * feature, model and a state mapper in a NotificationsListViewModel. Every helper here is created
 * with new, so each get call builds fresh ones.
 */
package com.torletor.platform.notifications.di.list;

import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.notifications.NotificationsListFeature;
import com.torletor.kmp.notifications.list.mvi.NotificationsEntrySource;
import com.torletor.kmp.notifications.list.mvi.NotificationsListConfig;
import com.torletor.kmp.notifications.list.mvi.NotificationsListModelImpl;
import com.torletor.kmp.notifications.list.mvi.NotificationsSection;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CopiedPromocodeCache;
import com.torletor.platform.cart.PromocodeCache;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notifications.di.DaggerNotificationsComponent$NotificationsComponentImpl;
import com.torletor.platform.notifications.di.NotificationsDependencies;
import com.torletor.platform.notifications.list.AndroidNotificationsPlatformActions;
import com.torletor.platform.notifications.list.NotificationsListArguments;
import com.torletor.platform.notifications.list.NotificationsListErrorFormatter;
import com.torletor.platform.notifications.list.NotificationsListViewModel;
import com.torletor.platform.notifications.list.intent.SectionTypeMappingKt;
import com.torletor.platform.notifications.list.middleware.NotificationsListPlatformMiddleware;
import com.torletor.platform.notifications.list.middleware.NotificationsPermissionEducationPlatformMiddleware;
import com.torletor.platform.notifications.list.middleware.NotificationsSessionMiddlewareKt;
import com.torletor.platform.notifications.list.viewstate.NotificationsListStateToViewStateMapper;
import com.torletor.platform.notifications.repository.NotificationsRepository;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class NotificationsListModule_NotificationsListViewModelModule_ProvideViewModelFactory implements Factory {
  public final Provider<NotificationsListFeature> featureProvider;

  public final Provider<NotificationsDependencies> notificationsDependenciesProvider;

  public final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  /**
   * The screen arguments arrive through an untyped InstanceFactory, so get casts the value to
   * NotificationsListArguments, which throws ClassCastException if a different type was bound.
   */
  public final InstanceFactory argumentsProvider;

  public final Provider<NotificationsListErrorFormatter> errorFormatterProvider;

  public NotificationsListModule_NotificationsListViewModelModule_ProvideViewModelFactory(
      NotificationsListModule.NotificationsListViewModelModule module,
      Provider featureProvider,
      InstanceFactory notificationsDependenciesProvider,
      Provider notificationsRepositoryProvider,
      DaggerNotificationsComponent$NotificationsComponentImpl.GetAuthStatusDataSourceProvider authStatusDataSourceProvider,
      InstanceFactory argumentsProvider,
      Provider errorFormatterProvider) {
    this.featureProvider = featureProvider;
    this.notificationsDependenciesProvider = notificationsDependenciesProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.argumentsProvider = argumentsProvider;
    this.errorFormatterProvider = errorFormatterProvider;
  }

  @Override
  public final Object get() {
    NotificationsListFeature feature = featureProvider.get();
    NotificationsDependencies notificationsDependencies = notificationsDependenciesProvider.get();
    NotificationsRepository notificationsRepository = notificationsRepositoryProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    NotificationsListArguments arguments = (NotificationsListArguments) argumentsProvider.get();
    NotificationsListErrorFormatter errorFormatter = errorFormatterProvider.get();
    // Calling getClass on every input throws NullPointerException at once if any provider returned
    // null, before any helper object is created.
    feature.getClass();
    notificationsDependencies.getClass();
    notificationsRepository.getClass();
    authStatusDataSource.getClass();
    arguments.getClass();
    errorFormatter.getClass();
    // Logger, router, both promo code caches and the snackbar notificator all come from the shared
    // dependencies; the logger, router and notificator are reused by several objects below.
    LentaLogger logger = notificationsDependencies.getLogger();
    Router router = notificationsDependencies.getRouter();
    CopiedPromocodeCache copiedPromocodeCache = notificationsDependencies.getCopiedPromocodeCache();
    PromocodeCache promocodeCache = notificationsDependencies.getPromocodeCache();
    GlobalSnackbarNotificator globalSnackbarNotificator = notificationsDependencies.getGlobalSnackbarNotificator();
    // The Android context is wrapped in a ContextStringGetter, which goes in as the last argument
    // of the platform actions.
    ContextStringGetter getString = new ContextStringGetter(notificationsDependencies.getContext());
    AndroidNotificationsPlatformActions platformActions = new AndroidNotificationsPlatformActions(notificationsRepository,
        logger, router, copiedPromocodeCache, promocodeCache, globalSnackbarNotificator, arguments, getString);
    NotificationsEntrySource entrySource;
    // Maps the launch source to an entry source: PROFILE stays PROFILE, PROMO_VIEW and START_PAGE
    // both become APP, and every other value falls to DEFAULT; a null source throws
    // NullPointerException at the switch.
    switch (arguments.getSource()) {
      case PROFILE:
        entrySource = NotificationsEntrySource.PROFILE;
        break;
      case PROMO_VIEW:
      case START_PAGE:
        entrySource = NotificationsEntrySource.APP;
        break;
      default:
        entrySource = NotificationsEntrySource.DEFAULT;
        break;
    }
    // The section type from the arguments is converted with toKmp and paired with the entry source
    // to form the list config, so both values are fixed for this model when it is built.
    NotificationsSection section = SectionTypeMappingKt.toKmp(arguments.getSectionType());
    NotificationsListConfig config = new NotificationsListConfig(entrySource, section);
    NotificationsListPlatformMiddleware platformMiddleware = new NotificationsListPlatformMiddleware(platformActions, logger);
    Function2 sessionMiddleware = NotificationsSessionMiddlewareKt.notificationsSessionMiddleware(authStatusDataSource, globalSnackbarNotificator);
    // Passing a method reference instead of a value means the current notification setting is read
    // each time the function is invoked, not captured once here.
    Function0<Boolean> isNotificationEnabled = notificationsRepository::isNotificationEnabled;
    NotificationsPermissionEducationPlatformMiddleware educationMiddleware =
        new NotificationsPermissionEducationPlatformMiddleware(router, isNotificationEnabled, logger);
    // LinkedHashSet keeps insertion order, so the set holds platform, session and then permission
    // education middleware in that order.
    Set<Function2> middlewares = new LinkedHashSet<>(Arrays.asList(
        platformMiddleware.getMiddleware(), sessionMiddleware, educationMiddleware.getMiddleware()));
    NotificationsListModelImpl model = feature.createModel(config, (Set) middlewares);
    NotificationsListStateToViewStateMapper mapper = new NotificationsListStateToViewStateMapper(errorFormatter);
    // The error formatter reaches the view model only through this mapper, while feature and model
    // are passed directly.
    return new NotificationsListViewModel(feature, model, mapper);
  }
}
