/*
 * Builds the confirm-payment interactor: each get() pulls the dependencies, the screen arguments,
 * the repository and NotificationManagerCompat from their providers. It then wraps them in seven
 * middleware functions and hands the set, with dispatchers and logger, to
 * ConfirmPaymentInteractor. One arguments object reaches the navigation, confirm, cancel and
 * screen-shown middlewares and the interactor itself. One repository and one
 * NotificationManagerCompat instance are shared by the confirm and cancel middlewares. The class
 * keeps no built instance, so every get() call constructs a new interactor with new middlewares.
 */
package com.torletor.platform.lentapay.di.payment.confirm;

import androidx.core.app.NotificationManagerCompat;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments;
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentInteractor;
import com.torletor.platform.lentapay.payment.confirm.mvi.middleware.AuthChangeMiddleware;
import com.torletor.platform.lentapay.payment.confirm.mvi.middleware.CancelMiddleware;
import com.torletor.platform.lentapay.payment.confirm.mvi.middleware.CloseOnTimerEndMiddleware;
import com.torletor.platform.lentapay.payment.confirm.mvi.middleware.ConfirmMiddleware;
import com.torletor.platform.lentapay.payment.confirm.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.lentapay.payment.confirm.mvi.middleware.ScreenShownAnalyticsMiddleware;
import com.torletor.platform.lentapay.payment.confirm.mvi.middleware.TimerMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class ConfirmPaymentModule_InteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<LentaPayDependencies> dependenciesProvider;

  /**
   * Kept as a raw InstanceFactory, so get() yields Object and the value must be cast before use.
   */
  public final InstanceFactory argumentsProvider;

  /**
   * Read once per get() and passed to both ConfirmMiddleware and CancelMiddleware, so those two
   * middlewares share one repository for a given interactor.
   */
  public final Provider<LentaPayRepository> lentaPayNetworkRepositoryProvider;

  public final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  public ConfirmPaymentModule_InteractorModule_ProvidesInteractorFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      DaggerLentaPayComponent$LentaPayComponentImpl.GetLentaPayRepositoryProvider lentaPayNetworkRepositoryProvider,
      DaggerLentaPayComponent$LentaPayComponentImpl.GetNotificationManagerCompatProvider notificationManagerCompatProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.lentaPayNetworkRepositoryProvider = lentaPayNetworkRepositoryProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
  }

  @Override
  public final Object get() {
    LentaPayDependencies dependencies = dependenciesProvider.get();
    // Reads the bound instance from the InstanceFactory and casts it. If anything other
    // than ConfirmPaymentArguments is bound, the first get() throws ClassCastException.
    ConfirmPaymentArguments arguments = (ConfirmPaymentArguments) argumentsProvider.get();
    LentaPayRepository repository = lentaPayNetworkRepositoryProvider.get();
    NotificationManagerCompat notificationManagerCompat = notificationManagerCompatProvider.get();
    // TimerMiddleware and CloseOnTimerEndMiddleware receive nothing from this factory; they are
    // built with no-argument constructors.
    TimerMiddleware timerMiddleware = new TimerMiddleware();
    Router router = dependencies.getRouter();
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // The error formatter is read from the dependencies again for ConfirmMiddleware below; whether
    // both reads give one instance depends on the dependencies object, not on this class.
    LentaPayErrorTextFormatter navigationErrorTextFormatter = dependencies.getErrorTextFormatter();
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router, arguments,
        navigationErrorTextFormatter, globalSnackbarNotificator);
    // Analytics is likewise fetched three times, once each for the confirm, cancel and
    // screen-shown middlewares.
    LentaPayAnalytics confirmAnalytics = dependencies.getAnalytics();
    LentaPayErrorTextFormatter confirmErrorTextFormatter = dependencies.getErrorTextFormatter();
    ConfirmMiddleware confirmMiddleware = new ConfirmMiddleware(repository, arguments, confirmAnalytics,
        confirmErrorTextFormatter, notificationManagerCompat);
    CloseOnTimerEndMiddleware closeOnTimerEndMiddleware = new CloseOnTimerEndMiddleware();
    LentaPayAnalytics cancelAnalytics = dependencies.getAnalytics();
    CancelMiddleware cancelMiddleware = new CancelMiddleware(repository, arguments, cancelAnalytics,
        notificationManagerCompat);
    LentaPayAnalytics screenShownAnalytics = dependencies.getAnalytics();
    ScreenShownAnalyticsMiddleware screenShownAnalyticsMiddleware =
        new ScreenShownAnalyticsMiddleware(screenShownAnalytics, arguments);
    AuthStatusDataSource authStatusDataSource = dependencies.getAuthStatusDataSource();
    // ArraysKt.toSet keeps the array order and drops elements that are equal by equals. The
    // interactor therefore sees these seven middlewares in this listed order, unless two of them
    // compare equal.
    Set middlewares = ArraysKt.toSet(new Function2[]{timerMiddleware, navigationMiddleware, confirmMiddleware,
        closeOnTimerEndMiddleware, cancelMiddleware, screenShownAnalyticsMiddleware,
        new AuthChangeMiddleware(authStatusDataSource)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    return new ConfirmPaymentInteractor(middlewares, dispatchers, logger, arguments);
  }
}
