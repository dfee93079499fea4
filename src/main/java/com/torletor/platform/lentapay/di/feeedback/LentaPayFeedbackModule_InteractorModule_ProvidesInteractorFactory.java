/*
 * Assembles the feedback screen's model. Each get() takes the dependencies and the feedback
 * arguments from their providers, builds navigation, send-feedback and screen-shown analytics
 * middleware, and hands them as a set, with dispatchers, logger and arguments, to a new
 * LentaPayFeedbackModel. Every call builds new middleware and a new model. Each middleware fetches
 * its own analytics and notificator from the dependencies instead of sharing one local variable.
 */
package com.torletor.platform.lentapay.di.feeedback;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackArguments;
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackModel;
import com.torletor.platform.lentapay.feedback.mvi.midleware.NavigationMiddleware;
import com.torletor.platform.lentapay.feedback.mvi.midleware.ScreenShownAnalyticsMiddleware;
import com.torletor.platform.lentapay.feedback.mvi.midleware.SendFeedbackMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class LentaPayFeedbackModule_InteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<LentaPayDependencies> dependenciesProvider;

  /**
   * get() casts its result to LentaPayFeedbackArguments, so wrapping any other type makes get()
   * throw ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public LentaPayFeedbackModule_InteractorModule_ProvidesInteractorFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    LentaPayDependencies dependencies = dependenciesProvider.get();
    LentaPayFeedbackArguments arguments = (LentaPayFeedbackArguments) argumentsProvider.get();
    Router router = dependencies.getRouter();
    // getAnalytics() is called separately for each of the three middleware; whether they share one
    // instance depends on how the dependencies object implements it.
    LentaPayAnalytics navigationAnalytics = dependencies.getAnalytics();
    GlobalSnackbarNotificator navigationNotificator = dependencies.getGlobalSnackbarNotificator();
    // The notificator comes first, then router and analytics, which differs from the order they
    // are fetched above.
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(navigationNotificator, router, navigationAnalytics);
    LentaPayRepository lentaPayRepository = dependencies.getLentaPayRepository();
    LentaPayAnalytics sendFeedbackAnalytics = dependencies.getAnalytics();
    LentaPayErrorTextFormatter errorTextFormatter = dependencies.getErrorTextFormatter();
    GlobalSnackbarNotificator sendFeedbackNotificator = dependencies.getGlobalSnackbarNotificator();
    SendFeedbackMiddleware sendFeedbackMiddleware = new SendFeedbackMiddleware(lentaPayRepository, sendFeedbackAnalytics,
        errorTextFormatter, sendFeedbackNotificator);
    LentaPayAnalytics screenShownAnalytics = dependencies.getAnalytics();
    // toSet keeps array order, so the model's set iterates navigation, then send-feedback, then
    // screen-shown analytics middleware.
    Set middlewares = ArraysKt.toSet(new Function2[]{navigationMiddleware, sendFeedbackMiddleware,
        new ScreenShownAnalyticsMiddleware(screenShownAnalytics)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    return new LentaPayFeedbackModel(middlewares, dispatchers, logger, arguments);
  }
}
