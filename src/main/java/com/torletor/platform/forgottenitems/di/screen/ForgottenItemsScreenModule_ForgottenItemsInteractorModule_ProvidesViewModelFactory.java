/*
 * Supplies the screen view model by pairing the interactor with the state-to-view-state mapper,
 * both resolved from their providers on each get().
 */
package com.torletor.platform.forgottenitems.di.screen;

import com.torletor.platform.forgottenitems.ForgottenItemsStateToViewStateMapper;
import com.torletor.platform.forgottenitems.ForgottenItemsViewModel;
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<ForgottenItemsInteractor> interactorProvider;

  public final Provider<ForgottenItemsStateToViewStateMapper> stateToViewStateMapperProvider;

  public ForgottenItemsScreenModule_ForgottenItemsInteractorModule_ProvidesViewModelFactory(
      ForgottenItemsScreenModule.ForgottenItemsInteractorModule module,
      Provider<ForgottenItemsInteractor> interactorProvider,
      Provider<ForgottenItemsStateToViewStateMapper> stateToViewStateMapperProvider) {
    this.interactorProvider = interactorProvider;
    this.stateToViewStateMapperProvider = stateToViewStateMapperProvider;
  }

  @Override
  public final Object get() {
    // Each call creates a new view model; whether the interactor or the mapper is shared between
    // view models depends on the providers passed in.
    return new ForgottenItemsViewModel(interactorProvider.get(), stateToViewStateMapperProvider.get());
  }
}
