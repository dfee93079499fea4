package com.torletor.platform.notifications.di.list;

import android.content.Context;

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
import com.torletor.platform.notifications.analytics.additional.NotificationsSource;
import com.torletor.platform.notifications.di.DaggerNotificationsComponent$NotificationsComponentImpl;
import com.torletor.platform.notifications.di.NotificationsDependencies;
import com.torletor.platform.notifications.list.AndroidNotificationsPlatformActions;
import com.torletor.platform.notifications.list.NotificationsListArguments;
import com.torletor.platform.notifications.list.NotificationsListErrorFormatter;
import com.torletor.platform.notifications.list.NotificationsListViewModel;
import com.torletor.platform.notifications.list.intent.NotificationsListIntentMappingKt;
import com.torletor.platform.notifications.list.middleware.NotificationsListPlatformMiddleware;
import com.torletor.platform.notifications.list.middleware.NotificationsPermissionEducationPlatformMiddleware;
import com.torletor.platform.notifications.list.middleware.NotificationsSessionMiddlewareKt$$ExternalSyntheticLambda0;
import com.torletor.platform.notifications.list.viewstate.NotificationsListStateToViewStateMapper;
import com.torletor.platform.notifications.repository.NotificationsRepository;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.jvm.functions.Function2;

import payment.spay.SyntheticOutlineHelper;

/**
 * Assembles the list view model. It builds platform actions, the shared-model config and three
 * middlewares, then the model and its view-state mapper.
 */
public final class NotificationsListModule_NotificationsListViewModelModule_ProvideViewModelFactory implements Factory {
  public final Provider<NotificationsListFeature> featureProvider;

  public final Provider<NotificationsDependencies> notificationsDependenciesProvider;

  public final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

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
    // The arguments are read straight from the bound instance, not through get(). A value of
    // another type fails this cast with ClassCastException.
    NotificationsListArguments arguments = (NotificationsListArguments) argumentsProvider.instance;
    NotificationsListErrorFormatter errorFormatter = errorFormatterProvider.get();
    // These getClass() calls are null checks. Every dependency must be non-null, or
    // NullPointerException is thrown before any object is built.
    feature.getClass();
    notificationsDependencies.getClass();
    notificationsRepository.getClass();
    authStatusDataSource.getClass();
    arguments.getClass();
    errorFormatter.getClass();
    LentaLogger logger = notificationsDependencies.getLogger();
    Router router = notificationsDependencies.getRouter();
    CopiedPromocodeCache copiedPromocodeCache = notificationsDependencies.getCopiedPromocodeCache();
    PromocodeCache promocodeCache = notificationsDependencies.getPromocodeCache();
    GlobalSnackbarNotificator globalSnackbarNotificator = notificationsDependencies.getGlobalSnackbarNotificator();
    Context context = notificationsDependencies.getContext();
    // Wraps Context.getString(int) as a one-argument function, so the platform actions resolve
    // string resource ids through this context.
    NotificationsListModule$NotificationsListViewModelModule$provideViewModel$1$platformActions$1 getString =
        new NotificationsListModule$NotificationsListViewModelModule$provideViewModel$1$platformActions$1(1,
            context, Context.class, "getString", "getString(I)Ljava/lang/String;", 0);
    AndroidNotificationsPlatformActions platformActions = new AndroidNotificationsPlatformActions(notificationsRepository,
        logger, router, copiedPromocodeCache, promocodeCache, globalSnackbarNotificator, arguments, getString);
    NotificationsSource notificationsSource = arguments.source;
    notificationsSource.getClass();
    // Maps the analytics source to the entry source of the shared model
    int ordinal = notificationsSource.ordinal();
    NotificationsEntrySource entrySource;
    if (ordinal != 0) {
      if (ordinal != 1) {
        if (ordinal != 2) {
          SyntheticOutlineHelper.throwNoBranchMatched();
          return null;
        }
        entrySource = NotificationsEntrySource.START_PAGE;
      } else {
        entrySource = NotificationsEntrySource.PROFILE;
      }
    } else {
      entrySource = NotificationsEntrySource.MAIN_PAGE;
    }
    // The section type from the arguments is converted to the shared-model section. Together with
    // the entry source it forms the config.
    NotificationsSection section = NotificationsListIntentMappingKt.toKmp(arguments.sectionType);
    NotificationsListConfig config = new NotificationsListConfig(entrySource, section);
    LentaLogger platformLogger = notificationsDependencies.getLogger();
    NotificationsListPlatformMiddleware platformMiddleware = new NotificationsListPlatformMiddleware(platformActions, platformLogger);
    GlobalSnackbarNotificator sessionSnackbarNotificator = notificationsDependencies.getGlobalSnackbarNotificator();
    // Null check, so a missing snackbar notificator fails here rather than later inside the
    // session middleware.
    sessionSnackbarNotificator.getClass();
    NotificationsSessionMiddlewareKt$$ExternalSyntheticLambda0 sessionMiddleware =
        new NotificationsSessionMiddlewareKt$$ExternalSyntheticLambda0(authStatusDataSource, sessionSnackbarNotificator);
    Router educationRouter = notificationsDependencies.getRouter();
    // Passes isNotificationEnabled as a zero-argument function, not its result. The value is read
    // when the education middleware invokes it, not when the middleware is constructed.
    NotificationsListModule$NotificationsListViewModelModule$provideViewModel$1$model$1 isNotificationEnabled =
        new NotificationsListModule$NotificationsListViewModelModule$provideViewModel$1$model$1(0,
            notificationsRepository, NotificationsRepository.class, "isNotificationEnabled", "isNotificationEnabled()Z", 0);
    LentaLogger educationLogger = notificationsDependencies.getLogger();
    NotificationsPermissionEducationPlatformMiddleware educationMiddleware =
        new NotificationsPermissionEducationPlatformMiddleware(educationRouter, isNotificationEnabled, educationLogger);
    // toSet keeps array order and drops equal elements. The three middlewares are distinct new
    // objects, so all three reach createModel.
    NotificationsListModelImpl model = feature.createModel(config,
        ArraysKt___ArraysKt.toSet(new Function2[]{platformMiddleware.middleware, sessionMiddleware, educationMiddleware.middleware}));
    NotificationsListStateToViewStateMapper mapper = new NotificationsListStateToViewStateMapper(errorFormatter);
    return new NotificationsListViewModel(feature, model, mapper);
  }
}
