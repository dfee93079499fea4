/*
 * Builds the payment-result interactor on each get(). It reads the dependencies and the screen
 * arguments and creates four middleware functions: navigation, screen-shown analytics, an
 * initial-error check and auth changes. These go, with dispatchers and logger, to
 * PaymentResultInteractor. The arguments reach three of the middlewares but, unlike the
 * confirm-payment interactor, not the interactor itself. No repository or notification manager is
 * involved, so the constructor takes only two providers.
 */
package com.torletor.platform.lentapay.di.payment.result;

import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments;
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultInteractor;
import com.torletor.platform.lentapay.payment.result.mvi.middleware.AuthChangeMiddleware;
import com.torletor.platform.lentapay.payment.result.mvi.middleware.CheckInitErrorMiddleware;
import com.torletor.platform.lentapay.payment.result.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.lentapay.payment.result.mvi.middleware.ScreenShownAnalyticsMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class PaymentResultModule_InteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<LentaPayDependencies> dependenciesProvider;

  public final InstanceFactory argumentsProvider;

  public PaymentResultModule_InteractorModule_ProvidesInteractorFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    LentaPayDependencies dependencies = dependenciesProvider.get();
    // The raw InstanceFactory returns Object, so any bound value other than PaymentResultArguments
    // fails here with ClassCastException.
    PaymentResultArguments arguments = (PaymentResultArguments) argumentsProvider.get();
    Router router = dependencies.getRouter();
    LentaPayAnalytics navigationAnalytics = dependencies.getAnalytics();
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router, navigationAnalytics, arguments);
    // Analytics is read a second time for the screen-shown middleware; navigation and screen-shown
    // use whatever each call returns.
    LentaPayAnalytics screenShownAnalytics = dependencies.getAnalytics();
    ScreenShownAnalyticsMiddleware screenShownAnalyticsMiddleware =
        new ScreenShownAnalyticsMiddleware(screenShownAnalytics, arguments);
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // Takes the global snackbar notificator together with the arguments, which it needs to act on
    // an error carried in from the previous screen.
    CheckInitErrorMiddleware checkInitErrorMiddleware =
        new CheckInitErrorMiddleware(arguments, globalSnackbarNotificator);
    AuthStatusDataSource authStatusDataSource = dependencies.getAuthStatusDataSource();
    // toSet keeps this array order and collapses elements equal by equals, so up to four
    // middlewares reach the interactor in this listed order.
    Set middlewares = ArraysKt.toSet(new Function2[]{navigationMiddleware, screenShownAnalyticsMiddleware,
        checkInitErrorMiddleware, new AuthChangeMiddleware(authStatusDataSource)});
    return new PaymentResultInteractor(middlewares, dependencies.getDispatchers(), dependencies.getLogger());
  }
}
