package com.torletor.platform.orderhistory.di;

import com.torletor.kmp.gateway.GatewayUrl$$ExternalSyntheticLambda0;
import com.torletor.kmp.gateway.client.GatewayClient$$ExternalSyntheticLambda0;
import com.torletor.kmp.gateway.client.GatewayClient$$ExternalSyntheticLambda1;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.ChangeDeliveryTypeMiddlewareAdapter;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.ChangeDeliveryTypeMiddlewareAdapter$$ExternalSyntheticLambda0;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.ChangeDeliveryTypeMiddlewareAdapter$$ExternalSyntheticLambda4;
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderEditModule_ProvideChangeDeliveryModeMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public OrderEditModule_ProvideChangeDeliveryModeMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    SavedAddressDataSource savedAddressDataSource = dependencies.getSavedAddressDataSource();
    // The adapter takes five callbacks by position. The three lambdas built with argument 1 sit
    // between the adapter's own Lambda0 and Lambda4, and moving any of them changes which role it
    // fills.
    ChangeDeliveryTypeMiddlewareAdapter adapter = new ChangeDeliveryTypeMiddlewareAdapter(
        new ChangeDeliveryTypeMiddlewareAdapter$$ExternalSyntheticLambda0(),
        new GatewayUrl$$ExternalSyntheticLambda0(1), new GatewayClient$$ExternalSyntheticLambda0(1),
        new GatewayClient$$ExternalSyntheticLambda1(1),
        new ChangeDeliveryTypeMiddlewareAdapter$$ExternalSyntheticLambda4());
    AddressesService addressesService = dependencies.getAddressesService();
    // The saved address data source is read before the adapter is built, but the constructor order
    // is data source, addresses service, then adapter.
    return new ChangeDeliveryModeMiddleware<>(savedAddressDataSource, addressesService, adapter);
  }
}
