/*
 * Builds the input-code screen's model on each get(). It resolves the coupons dependencies, screen
 * arguments, date parser, date repository and error formatter, and wires them into eight
 * middleware objects. It then hands that middleware set, plus dispatchers, logger, arguments and
 * the next-try date, to a new InputCodeModel. Nothing is cached between calls, so each request
 * gets fresh middleware instances. Whether the repositories and analytics behind them are shared
 * is decided by CouponsDependencies.
 */
package com.torletor.platform.coupons.di.transfer;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.coupons.di.CouponsDependencies;
import com.torletor.platform.coupons.repository.CouponsRepository;
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository;
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository;
import com.torletor.platform.coupons.repository.TransferCouponDateRepository;
import com.torletor.platform.coupons.transfer.InputCodeArguments;
import com.torletor.platform.coupons.transfer.TransferCouponAnalytics;
import com.torletor.platform.coupons.transfer.TransferCouponDateParser;
import com.torletor.platform.coupons.transfer.inputcode.InputCodeModel;
import com.torletor.platform.coupons.transfer.inputcode.middleware.AnalyticsMiddleware;
import com.torletor.platform.coupons.transfer.inputcode.middleware.InputCodeSnackbarMiddleware;
import com.torletor.platform.coupons.transfer.inputcode.middleware.NavigationMiddleware;
import com.torletor.platform.coupons.transfer.inputcode.middleware.SecondsCountDownMiddleware;
import com.torletor.platform.coupons.transfer.inputcode.middleware.SendCodeMiddleware;
import com.torletor.platform.coupons.transfer.inputcode.middleware.SendPhoneMiddleware;
import com.torletor.platform.coupons.transfer.inputcode.middleware.VerificationCodePushMiddleware;
import com.torletor.platform.coupons.transfer.inputcode.middleware.VerificationCodeSmsMiddleware;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Date;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class InputCodeModule_InputCodeInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<TransferCouponDateRepository> dateRepositoryProvider;

  public final Provider<CouponsDependencies> dependenciesProvider;

  public final Provider<TransferCouponDateParser> dateParserProvider;

  /**
   * This field is held as a raw InstanceFactory rather than a typed Provider, so get() must cast
   * the value it returns.
   */
  public final InstanceFactory inputCodeArgumentsProvider;

  public final Provider<ListingErrorTextFormatter> errorTextFormatterProvider;

  public InputCodeModule_InputCodeInteractorModule_ProvidesInteractorFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory inputCodeArgumentsProvider,
      Provider dateParserProvider,
      Provider dateRepositoryProvider,
      Provider errorTextFormatterProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.inputCodeArgumentsProvider = inputCodeArgumentsProvider;
    this.dateParserProvider = dateParserProvider;
    this.dateRepositoryProvider = dateRepositoryProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
  }

  @Override
  public final Object get() {
    CouponsDependencies dependencies = dependenciesProvider.get();
    // The cast throws ClassCastException if the bound instance is not InputCodeArguments. Because
    // this happens before any middleware is built, a wrong binding fails fast.
    InputCodeArguments inputCodeArguments = (InputCodeArguments) inputCodeArgumentsProvider.get();
    TransferCouponDateParser dateParser = dateParserProvider.get();
    TransferCouponDateRepository dateRepository = dateRepositoryProvider.get();
    ListingErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    TransferCouponAnalytics analytics = dependencies.getTransferCouponAnalytics();
    // The single error formatter resolved above is shared by the analytics middleware and the
    // snackbar middleware, so both render errors through the same instance.
    AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(analytics, errorTextFormatter);
    Router router = dependencies.getRouter();
    StartedScreenTransferCouponFlowRepository flowRepository = dependencies.getStartedScreenTransferCouponFlowRepository();
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(flowRepository, router);
    AppDispatchers countDownDispatchers = dependencies.getDispatchers();
    SecondsCountDownMiddleware countDownMiddleware = new SecondsCountDownMiddleware(dateRepository, countDownDispatchers);
    // The coupons repository and transfer analytics are fetched again from dependencies for
    // SendCodeMiddleware instead of reusing earlier locals. Whether they are the same objects as
    // before is up to CouponsDependencies.
    CouponsRepository sendCodeCouponsRepository = dependencies.getCouponsRepository();
    TransferCouponAnalytics sendCodeAnalytics = dependencies.getTransferCouponAnalytics();
    ScratchCardDatabaseRepository scratchCardDatabaseRepository = dependencies.getScratchCardDatabaseRepository();
    SendCodeMiddleware sendCodeMiddleware = new SendCodeMiddleware(sendCodeCouponsRepository, sendCodeAnalytics,
        scratchCardDatabaseRepository);
    // The push and SMS verification-code middlewares take no constructor arguments, so they depend
    // on nothing resolved here.
    VerificationCodePushMiddleware pushMiddleware = new VerificationCodePushMiddleware();
    VerificationCodeSmsMiddleware smsMiddleware = new VerificationCodeSmsMiddleware();
    CouponsRepository sendPhoneCouponsRepository = dependencies.getCouponsRepository();
    SendPhoneMiddleware sendPhoneMiddleware = new SendPhoneMiddleware(sendPhoneCouponsRepository, dateParser);
    GlobalSnackbarNotificator globalSnackbar = dependencies.getGlobalSnackbar();
    // Each middleware is a two-argument Kotlin function. ArraysKt.toSet keeps the array's order
    // and drops any element equal to an earlier one. Unless a middleware's equals treats two
    // entries as equal, the model receives all eight, in this order.
    Set middlewares = ArraysKt.toSet(new Function2[]{analyticsMiddleware, navigationMiddleware,
        countDownMiddleware, sendCodeMiddleware, pushMiddleware, smsMiddleware, sendPhoneMiddleware,
        new InputCodeSnackbarMiddleware(globalSnackbar, errorTextFormatter)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    // The next-try date is read out of the arguments and also passed to InputCodeModel as its own
    // parameter, alongside the full arguments object.
    Date nextTryAllowedAt = inputCodeArguments.getNextTryAllowedAt();
    return new InputCodeModel(middlewares, dispatchers, logger, inputCodeArguments, nextTryAllowedAt);
  }
}
