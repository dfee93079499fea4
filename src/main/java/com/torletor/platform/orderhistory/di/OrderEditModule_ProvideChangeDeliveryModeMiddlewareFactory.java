/*
 * Supplies the receive-method module's ChangeDeliveryModeMiddleware, adapted to order history by a
 * ChangeDeliveryTypeMiddlewareAdapter. The adapter's lambdas read the order that
 * OrderForLastSelected picks out of each state. The saved address data source and the addresses
 * service both come from OrderHistoryDependencies.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.kmp.receivemethod.mapper.DeliveryModeKtKt;
import com.torletor.platform.cart.entity.order.Order;
import com.torletor.platform.orderhistory.mvi.NavigationEffect;
import com.torletor.platform.orderhistory.mvi.middleware.OrderForLastSelected;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.ChangeDeliveryTypeMiddlewareAdapter;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.IsChangeDeliveryTypeEffect;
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
    // One OrderForLastSelected is shared by every lambda below, and each lambda calls it again
    // with the state it receives.
    OrderForLastSelected lastSelectedOrder = new OrderForLastSelected();
    ChangeDeliveryTypeMiddlewareAdapter adapter = new ChangeDeliveryTypeMiddlewareAdapter(
        new IsChangeDeliveryTypeEffect(),
        state -> {
          Order order = lastSelectedOrder.invoke(state);
          // This is null when there is no order or no type name. The mode below then falls back to
          // DeliveryType.delivery, whereas the adapter's third lambda returns this null unchanged.
          DeliveryType type = deliveryType(order);
          // A non-numeric delivery address id such as "abc" becomes null instead of throwing,
          // while "42" becomes 42L.
          Long addressId = order == null ? null : kotlin.text.StringsKt.toLongOrNull(order.getDeliveryAddressId());
          return new DeliveryModeData(type == null ? DeliveryType.delivery : type,
              order == null ? null : order.getDeliveryStoreId(), addressId, false);
        },
        state -> deliveryType(lastSelectedOrder.invoke(state)),
        state -> new NavigationEffect.OpenOrderEdit(true),
        state -> {
          Order order = lastSelectedOrder.invoke(state);
          String zoneType = order == null ? null : order.getDeliveryZoneType();
          // A missing order or zone type is reported as an empty string, never null.
          return zoneType == null ? "" : zoneType;
        });
    AddressesService addressesService = dependencies.getAddressesService();
    return new ChangeDeliveryModeMiddleware<>(savedAddressDataSource, addressesService, adapter);
  }

  /**
   * Returns null when the order or its delivery type name is null. Otherwise it maps the name
   * through DeliveryType.Companion.
   */
  private static DeliveryType deliveryType(Order order) {
    String name = order == null ? null : order.getDeliveryType();
    return name == null ? null : DeliveryModeKtKt.byName(DeliveryType.Companion, name);
  }
}
