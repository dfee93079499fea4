/*
 * Supplies the support module's GetSupportMethodsMiddleware set up for order history. The support
 * methods data source comes from OrderHistoryDependencies, and a GetSupportMethodsAdaptor
 * translates between the two modules.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.mvi.middleware.adapter.GetSupportMethodsAdaptor;
import com.torletor.platform.orderhistory.mvi.middleware.adapter.FetchStateFilterFlow;
import com.torletor.platform.orderhistory.mvi.middleware.adapter.SupportStateToSetState;
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

public final class NavigationModule_ProvideGetSupportMethodsMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public NavigationModule_ProvideGetSupportMethodsMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // The adaptor receives FetchStateFilterFlow's constructor as a Flow-to-Flow function plus a
    // SupportStateToSetState mapper. The cast to a raw Function1 lets the constructor reference
    // fit the adaptor's parameter type.
    return new GetSupportMethodsMiddleware<>(dependencies.getSupportMethodsDataSource(),
        new GetSupportMethodsAdaptor((Function1) (Function1<Flow, Flow>) FetchStateFilterFlow::new,
            new SupportStateToSetState()));
  }
}
