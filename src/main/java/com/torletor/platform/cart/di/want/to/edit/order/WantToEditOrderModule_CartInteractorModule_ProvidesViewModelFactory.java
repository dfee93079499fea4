/*
 * Assembles a WantToEditOrderViewModel from two providers: one supplies the
 * WantToEditOrderInteractor, and CartDependencies supplies the Android context for a new
 * state-to-view-state mapper plus the Router. Both providers are queried only inside get(), the
 * interactor first and the dependencies second.
 */
package com.torletor.platform.cart.di.want.to.edit.order;

import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderStateToViewStateMapper;
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderViewModel;
import com.torletor.platform.cart.want.to.edit.order.mvi.WantToEditOrderInteractor;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class WantToEditOrderModule_CartInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<WantToEditOrderInteractor> interactorProvider;

  public final Provider<CartDependencies> cartDependenciesProvider;

  public WantToEditOrderModule_CartInteractorModule_ProvidesViewModelFactory(
      WantToEditOrderModule.CartInteractorModule module,
      Provider interactorProvider,
      InstanceFactory cartDependenciesProvider) {
    this.interactorProvider = interactorProvider;
    this.cartDependenciesProvider = cartDependenciesProvider;
  }

  @Override
  public final Object get() {
    WantToEditOrderInteractor interactor = interactorProvider.get();
    CartDependencies dependencies = cartDependenciesProvider.get();
    // A new mapper is created on every call, bound to the context from the dependencies, so each
    // view model gets its own mapper instance.
    WantToEditOrderStateToViewStateMapper mapper =
        new WantToEditOrderStateToViewStateMapper(dependencies.getContext());
    Router router = dependencies.getRouter();
    // Constructor order is interactor, router, mapper.
    return new WantToEditOrderViewModel(interactor, router, mapper);
  }
}
