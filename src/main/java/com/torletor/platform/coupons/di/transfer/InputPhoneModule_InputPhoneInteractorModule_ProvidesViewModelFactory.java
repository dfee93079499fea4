/*
 * Creates the input-phone view model on each get(). It resolves the interactor, screen arguments,
 * dependencies and error formatter. It builds a fresh state-to-view-state mapper from the error
 * formatter, the dependencies' time-left formatter and the Android context, and passes that mapper
 * with the dispatchers into InputPhoneViewModel.
 */
package com.torletor.platform.coupons.di.transfer;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.coupons.di.CouponsDependencies;
import com.torletor.platform.coupons.transfer.InputPhoneArguments;
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneInteractor;
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneViewModel;
import com.torletor.platform.coupons.transfer.inputphone.viewstate.InputPhoneStateToViewStateMapper;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class InputPhoneModule_InputPhoneInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<CouponsDependencies> dependenciesProvider;

  public final Provider<InputPhoneArguments> inputPhoneArgumentsProvider;

  public final Provider<InputPhoneInteractor> interactorProvider;

  public final Provider<ListingErrorTextFormatter> errorTextFormatterProvider;

  /**
   * The parameters are ordered arguments, dependencies, interactor, formatter, which differs from
   * the field order. Callers bind by position, so swapping the two InstanceFactory arguments would
   * still compile but would throw ClassCastException when get() assigns their values.
   */
  public InputPhoneModule_InputPhoneInteractorModule_ProvidesViewModelFactory(
      InstanceFactory inputPhoneArgumentsProvider,
      InstanceFactory dependenciesProvider,
      Provider interactorProvider,
      Provider errorTextFormatterProvider) {
    this.inputPhoneArgumentsProvider = inputPhoneArgumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
  }

  @Override
  public final Object get() {
    InputPhoneInteractor interactor = interactorProvider.get();
    InputPhoneArguments inputPhoneArguments = inputPhoneArgumentsProvider.get();
    CouponsDependencies dependencies = dependenciesProvider.get();
    ListingErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    // A new mapper is built for every view model, so no two view models share a mapper instance.
    InputPhoneStateToViewStateMapper viewStateMapper = new InputPhoneStateToViewStateMapper(errorTextFormatter,
        dependencies.getTimeLeftFormatter(), dependencies.getContext());
    AppDispatchers dispatchers = dependencies.getDispatchers();
    return new InputPhoneViewModel(interactor, inputPhoneArguments, dispatchers, viewStateMapper);
  }
}
