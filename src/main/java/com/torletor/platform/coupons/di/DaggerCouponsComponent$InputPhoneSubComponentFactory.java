/*
 * Creates one input-phone subcomponent per create call. After checking and wrapping the arguments,
 * it builds a per-screen side-effects channel provider, then the interactor provider, then the
 * view model provider. Each step depends on the providers built before it. The interactor also
 * uses the parent's cached date parser, date repository and error formatter. The view model
 * reaches the channel only through the interactor provider it receives.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.coupons.di.transfer.InputPhoneModule_InputPhoneInteractorModule_ProvideSideEffectsChannelFactory;
import com.torletor.platform.coupons.di.transfer.InputPhoneModule_InputPhoneInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.coupons.di.transfer.InputPhoneModule_InputPhoneInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.coupons.transfer.InputPhoneArguments;
import com.torletor.platform.coupons.transfer.InputPhoneComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCouponsComponent$InputPhoneSubComponentFactory implements InputPhoneComponent.Factory {
   public final DaggerCouponsComponent$CouponsComponentImpl couponsComponentImpl;

   public DaggerCouponsComponent$InputPhoneSubComponentFactory(DaggerCouponsComponent$CouponsComponentImpl couponsComponentImpl) {
      this.couponsComponentImpl = couponsComponentImpl;
   }

   @Override
   public final DaggerCouponsComponent$InputPhoneSubComponentImpl create(InputPhoneArguments arguments) {
      Preconditions.checkNotNull(arguments);
      DaggerCouponsComponent$InputPhoneSubComponentImpl subComponent = new DaggerCouponsComponent$InputPhoneSubComponentImpl();
      subComponent.inputPhoneArgumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
      // Each subcomponent gets its own DoubleCheck around the shared module factory, so one
      // side-effects channel is created per input-phone screen and reused by every get within it.
      // The raw cast drops the generic type for the assignment.
      subComponent.provideSideEffectsChannelProvider = (Provider) DoubleCheck.provider(InputPhoneModule_InputPhoneInteractorModule_ProvideSideEffectsChannelFactory.InstanceHolder.INSTANCE);
      DaggerCouponsComponent$CouponsComponentImpl component = this.couponsComponentImpl;
      // The interactor receives this subcomponent's channel provider, so all of its gets see the
      // one channel created for this screen.
      subComponent.providesInteractorProvider = DoubleCheck.provider(new InputPhoneModule_InputPhoneInteractorModule_ProvidesInteractorFactory(subComponent.inputPhoneArgumentsProvider, component.couponsDependenciesProvider, subComponent.provideSideEffectsChannelProvider, component.provideDateParserProvider, component.provideDateRepositoryProvider, component.providesListingErrorTextFormatterProvider));
      // This line passes in the interactor provider, which has to be assigned on the line above.
      // The channel provider is not passed here.
      subComponent.providesViewModelProvider = DoubleCheck.provider(new InputPhoneModule_InputPhoneInteractorModule_ProvidesViewModelFactory(subComponent.inputPhoneArgumentsProvider, component.couponsDependenciesProvider, subComponent.providesInteractorProvider, component.providesListingErrorTextFormatterProvider));
      return subComponent;
   }
}
