/*
 * Builds an OrderChecklistViewModel on each get() call from the interactor provider and the cart
 * dependencies. It also creates an OrderChecklistStateToViewStateMapper from the dependencies'
 * context, a date formatter and the delivery interval text formatter.
 */
package com.torletor.platform.cart.di.orderchecklist;

import com.torletor.platform.cart.android.common.utils.DateFormatter;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.orderchecklist.OrderChecklistStateToViewStateMapper;
import com.torletor.platform.cart.orderchecklist.OrderChecklistViewModel;
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderChecklistModule_OrderChecklistInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<OrderChecklistInteractor> interactorProvider;

  public final Provider<CartDependencies> dependenciesProvider;

  public OrderChecklistModule_OrderChecklistInteractorModule_ProvidesViewModelFactory(
      OrderChecklistModule.OrderChecklistInteractorModule module,
      Provider interactorProvider,
      InstanceFactory dependenciesProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderChecklistInteractor interactor = interactorProvider.get();
    CartDependencies dependencies = dependenciesProvider.get();
    // getContext() is called twice, once for the mapper and once for its DateFormatter. A new
    // mapper and a new DateFormatter are made for every view model, while the router and the
    // interval formatter come from the shared dependencies.
    return new OrderChecklistViewModel(interactor, dependencies.getRouter(),
        new OrderChecklistStateToViewStateMapper(dependencies.getContext(),
            new DateFormatter(dependencies.getContext()), dependencies.getDeliveryIntervalTextFormatter()));
  }
}
