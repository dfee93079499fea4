/*
 * Creates one full-screen coupons subcomponent per create call. It checks and wraps the arguments,
 * then builds a cached interactor provider and a cached view model provider from those arguments
 * and the parent's shared providers. Unlike the all-coupons factory, it stores the arguments
 * provider on the subcomponent. It also passes both the arguments and the full-screen analytics to
 * the view model as well as to the interactor.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.coupons.di.fullscreencoupons.FullScreenCouponsModule_FullScreenCouponsInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.coupons.di.fullscreencoupons.FullScreenCouponsModule_FullScreenCouponsInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments;
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCouponsComponent$FullScreenCouponsSubComponentFactory implements FullScreenCouponsComponent.Factory {
   public final DaggerCouponsComponent$CouponsComponentImpl couponsComponentImpl;

   public DaggerCouponsComponent$FullScreenCouponsSubComponentFactory(DaggerCouponsComponent$CouponsComponentImpl couponsComponentImpl) {
      this.couponsComponentImpl = couponsComponentImpl;
   }

   @Override
   public final DaggerCouponsComponent$FullScreenCouponsSubComponentImpl create(FullScreenCouponsArguments arguments) {
      // Null arguments throw a NullPointerException before anything is built.
      Preconditions.checkNotNull(arguments);
      DaggerCouponsComponent$FullScreenCouponsSubComponentImpl subComponent = new DaggerCouponsComponent$FullScreenCouponsSubComponentImpl();
      // Stored on the subcomponent and reused for both the interactor and the view model, so both
      // receive the same arguments object.
      subComponent.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
      DaggerCouponsComponent$CouponsComponentImpl component = this.couponsComponentImpl;
      // The analytics provider is not cached, so the interactor and view model may each get a
      // separate value from the dependencies.
      subComponent.providesInteractorProvider = DoubleCheck.provider(new FullScreenCouponsModule_FullScreenCouponsInteractorModule_ProvidesInteractorFactory(component.couponsDependenciesProvider, subComponent.argumentsProvider, component.getFullScreenCouponsAnalyticsProvider, component.providesListingErrorTextFormatterProvider));
      // This line reads providesInteractorProvider, so it has to follow the previous line;
      // otherwise the view model factory would receive null.
      subComponent.providesViewModelProvider = DoubleCheck.provider(new FullScreenCouponsModule_FullScreenCouponsInteractorModule_ProvidesViewModelFactory(component.couponsDependenciesProvider, subComponent.providesInteractorProvider, component.getFullScreenCouponsAnalyticsProvider, subComponent.argumentsProvider, component.providesListingErrorTextFormatterProvider));
      return subComponent;
   }
}
