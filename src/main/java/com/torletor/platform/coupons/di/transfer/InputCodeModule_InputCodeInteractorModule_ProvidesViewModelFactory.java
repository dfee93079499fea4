/*
 * Creates the input-code view model on each get(). It resolves the interactor, dependencies and
 * screen arguments, then passes them in together with the handler container, SMS user consent
 * detector, dispatchers and a mapper built around the dependencies' time-left formatter.
 */
package com.torletor.platform.coupons.di.transfer;

import com.torletor.platform.coupons.di.CouponsDependencies;
import com.torletor.platform.coupons.transfer.InputCodeArguments;
import com.torletor.platform.coupons.transfer.inputcode.InputCodeInteractor;
import com.torletor.platform.coupons.transfer.inputcode.InputCodeViewModel;
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeStateToViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class InputCodeModule_InputCodeInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<CouponsDependencies> dependenciesProvider;

  public final Provider<InputCodeArguments> inputCodeArgumentsProvider;

  public final Provider<InputCodeInteractor> interactorProvider;

  public InputCodeModule_InputCodeInteractorModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory inputCodeArgumentsProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.inputCodeArgumentsProvider = inputCodeArgumentsProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    InputCodeInteractor interactor = interactorProvider.get();
    CouponsDependencies dependencies = dependenciesProvider.get();
    InputCodeArguments inputCodeArguments = inputCodeArgumentsProvider.get();
    // A new InputCodeStateToViewStateMapper is built per call, so two view models never share one.
    // Only the time-left formatter inside it comes from dependencies.
    return new InputCodeViewModel(interactor, dependencies.getHandlerContainer(),
        dependencies.getSmsUserConsentDetector(),
        new InputCodeStateToViewStateMapper(dependencies.getTimeLeftFormatter()), dependencies.getDispatchers(),
        inputCodeArguments);
  }
}
