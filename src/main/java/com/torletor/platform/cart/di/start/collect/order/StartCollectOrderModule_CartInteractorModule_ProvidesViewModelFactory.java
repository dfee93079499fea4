/*
 * Creates a StartCollectOrderViewModel on each get call from the interactor provider's current
 * value and a newly made StartCollectOrderStateToViewStateMapper.
 */
package com.torletor.platform.cart.di.start.collect.order;

import com.torletor.platform.cart.start.collect.order.StartCollectOrderStateToViewStateMapper;
import com.torletor.platform.cart.start.collect.order.StartCollectOrderViewModel;
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StartCollectOrderModule_CartInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<StartCollectOrderInteractor> interactorProvider;

  /**
   * The module argument is accepted but not stored, so the interactor provider is the only input
   * kept.
   */
  public StartCollectOrderModule_CartInteractorModule_ProvidesViewModelFactory(
      StartCollectOrderModule.CartInteractorModule module,
      Provider<StartCollectOrderInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    return new StartCollectOrderViewModel(interactorProvider.get(), new StartCollectOrderStateToViewStateMapper());
  }
}
