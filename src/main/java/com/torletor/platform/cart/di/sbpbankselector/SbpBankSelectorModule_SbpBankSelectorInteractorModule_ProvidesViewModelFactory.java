/*
 * Creates an SbpBankSelectorViewModel on each get call by taking the interactor and cart
 * dependencies from their providers and pairing them with the router, the add-card result source
 * and a new state-to-view-state mapper.
 */
package com.torletor.platform.cart.di.sbpbankselector;

import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorStateToViewStateMapper;
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorViewModel;
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SbpBankSelectorModule_SbpBankSelectorInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<SbpBankSelectorInteractor> interactorProvider;

  public final Provider<CartDependencies> dependenciesProvider;

  /**
   * The module argument is accepted but not stored.
   */
  public SbpBankSelectorModule_SbpBankSelectorInteractorModule_ProvidesViewModelFactory(
      SbpBankSelectorModule.SbpBankSelectorInteractorModule module,
      Provider interactorProvider,
      InstanceFactory dependenciesProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    SbpBankSelectorInteractor interactor = interactorProvider.get();
    CartDependencies dependencies = dependenciesProvider.get();
    // Each view model gets its own new mapper rather than a shared one, and the dependencies
    // object is read once per call.
    return new SbpBankSelectorViewModel(interactor, dependencies.getRouter(),
        dependencies.getAddCardResultDataSource(), new SbpBankSelectorStateToViewStateMapper());
  }
}
