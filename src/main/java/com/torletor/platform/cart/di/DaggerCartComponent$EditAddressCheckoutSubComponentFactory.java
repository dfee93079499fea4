/*
 * Builds the edit-address checkout subcomponent from a non-null arguments object by linking the
 * parent component's providers into providers owned by the new subcomponent. create() wraps the
 * arguments in a constant provider and builds a side-effect flow provider. It feeds both, plus
 * many parent repository and service providers, into the interactor provider, then feeds that
 * interactor provider into the view-model provider. Each of these providers is wrapped with
 * DoubleCheck, so within one returned subcomponent the flow, interactor and view model are each
 * created once on first get() and then reused. A second create() call yields new instances.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.editaddresscheckout.EditAddressCheckoutModule;
import com.torletor.platform.cart.di.editaddresscheckout.EditAddressCheckoutModule_EditAddressCheckoutInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.editaddresscheckout.EditAddressCheckoutModule_EditAddressCheckoutInteractorModule_ProvidesSideEffectFlowFactory;
import com.torletor.platform.cart.di.editaddresscheckout.EditAddressCheckoutModule_EditAddressCheckoutInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCartComponent$EditAddressCheckoutSubComponentFactory implements EditAddressCheckoutModule.EditAddressCheckoutSubComponent.Factory {
  /**
   * Parent component whose provider fields supply the shared dependencies; each create() call
   * reads them from this same instance.
   */
  public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

  public DaggerCartComponent$EditAddressCheckoutSubComponentFactory(
      DaggerCartComponent$CartComponentImpl cartComponentImpl) {
    this.cartComponentImpl = cartComponentImpl;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final DaggerCartComponent.EditAddressCheckoutSubComponentImpl create(
      EditAddressCheckoutArguments arguments) {
    // Rejects null arguments with a NullPointerException before any provider is built.
    Preconditions.checkNotNull(arguments);
    EditAddressCheckoutModule.EditAddressCheckoutInteractorModule module = new EditAddressCheckoutModule.EditAddressCheckoutInteractorModule();
    DaggerCartComponent.EditAddressCheckoutSubComponentImpl impl = new DaggerCartComponent.EditAddressCheckoutSubComponentImpl();
    // The constant provider is stored on the subcomponent so that the interactor and view-model
    // factories below receive the same arguments instance.
    impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    // Built before the interactor provider because that factory takes this field as input, so the
    // interactor gets the single memoized flow instance.
    impl.providesSideEffectFlowProvider = DoubleCheck.provider((Provider) new EditAddressCheckoutModule_EditAddressCheckoutInteractorModule_ProvidesSideEffectFlowFactory());
    // Must be assigned before the view-model provider below, because that line reads this field
    // when it runs. In the other order the view-model factory would receive null in place of the
    // interactor provider.
    impl.providesInteractorProvider = DoubleCheck.provider(new EditAddressCheckoutModule_EditAddressCheckoutInteractorModule_ProvidesInteractorFactory(module, this.cartComponentImpl.cartDependenciesProvider, this.cartComponentImpl.getCartCheckoutRepositoryProvider, this.cartComponentImpl.getPaymentMethodsRepositoryProvider, this.cartComponentImpl.provideCheckoutStateRepositoryProvider, this.cartComponentImpl.getCheckoutEntryHandoffRepositoryProvider, this.cartComponentImpl.getAddressesServiceProvider, this.cartComponentImpl.provideEditAddressErrorDataSource$diProvider, this.cartComponentImpl.getEditAddressEditRepositoryProvider, this.cartComponentImpl.provideForceCartCleanRepository$diProvider, this.cartComponentImpl.getRouterProvider, impl.argumentsProvider, this.cartComponentImpl.providePaymentAvailableRepositoryProvider, impl.providesSideEffectFlowProvider, this.cartComponentImpl.provideSberbankPaymentsRepositoryProvider, this.cartComponentImpl.getTogglesRepositoryProvider, this.cartComponentImpl.provideYandexPaymentsRepositoryProvider));
    impl.providesViewModelProvider = DoubleCheck.provider(new EditAddressCheckoutModule_EditAddressCheckoutInteractorModule_ProvidesViewModelFactory(module, impl.providesInteractorProvider, this.cartComponentImpl.getContextProvider, impl.argumentsProvider));
    return impl;
  }
}
