/*
 * Builds the input-phone screen's model on each get(). It resolves the arguments, dependencies, a
 * side-effect channel, the date parser, the date repository and the error formatter, and wraps
 * them into five middlewares. It then passes the middleware set, dispatchers, logger, arguments
 * and that same channel into a new InputPhoneModel. The channel is fetched once per call and
 * shared, which ties the contacts and navigation middlewares to the model they were built with.
 */
package com.torletor.platform.coupons.di.transfer;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.coupons.di.CouponsDependencies;
import com.torletor.platform.coupons.repository.TransferCouponDateRepository;
import com.torletor.platform.coupons.transfer.InputPhoneArguments;
import com.torletor.platform.coupons.transfer.TransferCouponDateParser;
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneModel;
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneSideEffect;
import com.torletor.platform.coupons.transfer.inputphone.middleware.AnalyticsMiddleware;
import com.torletor.platform.coupons.transfer.inputphone.middleware.ContactsPhoneMiddleware;
import com.torletor.platform.coupons.transfer.inputphone.middleware.NavigationMiddleware;
import com.torletor.platform.coupons.transfer.inputphone.middleware.SecondsCountDownMiddleware;
import com.torletor.platform.coupons.transfer.inputphone.middleware.SendPhoneMiddleware;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;

public final class InputPhoneModule_InputPhoneInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<TransferCouponDateRepository> dateRepositoryProvider;

  public final Provider<CouponsDependencies> dependenciesProvider;

  /**
   * This provider yields the InputPhoneSideEffect channel. The instance obtained in get() is
   * passed to two middlewares and to the model.
   */
  public final Provider<Channel<InputPhoneSideEffect>> sideEffectsChannelProvider;

  public final Provider<TransferCouponDateParser> dateParserProvider;

  public final Provider<InputPhoneArguments> inputPhoneArgumentsProvider;

  public final Provider<ListingErrorTextFormatter> errorTextFormatterProvider;

  public InputPhoneModule_InputPhoneInteractorModule_ProvidesInteractorFactory(
      InstanceFactory inputPhoneArgumentsProvider,
      InstanceFactory dependenciesProvider,
      Provider sideEffectsChannelProvider,
      Provider dateParserProvider,
      Provider dateRepositoryProvider,
      Provider errorTextFormatterProvider) {
    this.inputPhoneArgumentsProvider = inputPhoneArgumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.sideEffectsChannelProvider = sideEffectsChannelProvider;
    this.dateParserProvider = dateParserProvider;
    this.dateRepositoryProvider = dateRepositoryProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
  }

  @Override
  public final Object get() {
    InputPhoneArguments inputPhoneArguments = inputPhoneArgumentsProvider.get();
    CouponsDependencies dependencies = dependenciesProvider.get();
    // The channel is resolved exactly once per call. Even if the provider hands out a new channel
    // each time, each model's channel still matches the one held by its own
    // ContactsPhoneMiddleware and NavigationMiddleware.
    Channel<InputPhoneSideEffect> sideEffectsChannel = sideEffectsChannelProvider.get();
    TransferCouponDateParser dateParser = dateParserProvider.get();
    TransferCouponDateRepository dateRepository = dateRepositoryProvider.get();
    ListingErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    // Here the analytics middleware also receives the screen arguments. toSet keeps this array
    // order for the model's middleware set and drops any element equal to an earlier one.
    Set middlewares = ArraysKt.toSet(new Function2[]{
        new AnalyticsMiddleware(dependencies.getTransferCouponAnalytics(), errorTextFormatter, inputPhoneArguments),
        new ContactsPhoneMiddleware(dependencies.getContactChipsRepository(), sideEffectsChannel),
        new SecondsCountDownMiddleware(dateRepository, dependencies.getDispatchers()),
        new SendPhoneMiddleware(dependencies.getCouponsRepository(), dateParser),
        new NavigationMiddleware(dependencies.getRouter(), dependencies.getCachedUserRepository(),
            sideEffectsChannel)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    // The channel passed here is the same object already given to ContactsPhoneMiddleware and
    // NavigationMiddleware above.
    return new InputPhoneModel(middlewares, dispatchers, logger, inputPhoneArguments, sideEffectsChannel);
  }
}
