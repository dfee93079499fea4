package com.torletor.platform.cart.di;

import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutViewModel;
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect;
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Holds the providers of one subcomponent. The factory fills these fields right after
 * construction, so they stay null until create returns.
 */
public final class DaggerCartComponent$EditAddressCheckoutSubComponentImpl {
  public InstanceFactory argumentsProvider;

  public Provider<EditAddressCheckoutInteractor> providesInteractorProvider;

  public Provider<MutableSharedFlow<EditAddressCheckoutEffect.Checkout.SideEffect>> providesSideEffectFlowProvider;

  public Provider<EditAddressCheckoutViewModel> providesViewModelProvider;
}
