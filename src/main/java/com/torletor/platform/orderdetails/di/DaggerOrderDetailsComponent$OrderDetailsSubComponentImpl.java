/*
 * Holds the four providers of one order-details sub-component; it has no logic, and its fields
 * stay null until the sub-component factory's create method fills them in dependency order.
 */
package com.torletor.platform.orderdetails.di;

import com.torletor.platform.orderdetails.OrderDetailsViewModel;
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect;
import com.torletor.platform.orderdetails.mvi.OrderDetailsInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DaggerOrderDetailsComponent$OrderDetailsSubComponentImpl {
    public InstanceFactory argumentsProvider;
    public Provider<OrderDetailsInteractor> providesInteractorProvider;
    public Provider<MutableSharedFlow<OrderDetailsEffect.SideEffect>> providesSideEffectFlowProvider;
    public Provider<OrderDetailsViewModel> providesViewModelProvider;
}
