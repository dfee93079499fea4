/*
 * Creates the pickup-location view model on each get() call from the interactor supplied by
 * another provider and the router and context taken from the cart dependencies. The view-state
 * mapper is built here around the context and a fresh error-text formatter, so every view model
 * gets its own mapper.
 */
package com.torletor.platform.cart.di.findpickuplocation;

import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationStateToViewStateMapper;
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationViewModel;
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class FindPickupLocationModule_FindPickupLocationInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<FindPickupLocationInteractor> interactorProvider;
  public final Provider<CartDependencies> dependenciesProvider;

  public FindPickupLocationModule_FindPickupLocationInteractorModule_ProvidesViewModelFactory(
      FindPickupLocationModule.FindPickupLocationInteractorModule module,
      Provider interactorProvider,
      InstanceFactory dependenciesProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    FindPickupLocationInteractor interactor = interactorProvider.get();
    CartDependencies dependencies = dependenciesProvider.get();
    // getContext() is called twice, once for the mapper and once for the error formatter, so both
    // use whatever context the dependencies return at that moment.
    return new FindPickupLocationViewModel(interactor, dependencies.getRouter(),
        new FindPickupLocationStateToViewStateMapper(dependencies.getContext(),
            new CartErrorTextFormatter(dependencies.getContext())));
  }
}
