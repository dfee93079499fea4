/*
 * Builds the object graph for one all-coupons screen. create checks the screen arguments and wraps
 * them as a provider. It then wires a cached interactor provider and a cached view model provider
 * from those arguments and from providers held by the parent coupons component. The interactor
 * provider is built first because the view model provider reads it, and each get on either returns
 * the same instance for the life of that subcomponent.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.coupons.allcoupons.AllCouponsComponent;
import com.torletor.platform.coupons.allcoupons.AllCouponsScreenArguments;
import com.torletor.platform.coupons.di.allcoupons.AllCouponsInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.coupons.di.allcoupons.AllCouponsInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCouponsComponent$AllCouponsSubComponentFactory implements AllCouponsComponent.Factory {
   public final DaggerCouponsComponent$CouponsComponentImpl couponsComponentImpl;

   public DaggerCouponsComponent$AllCouponsSubComponentFactory(DaggerCouponsComponent$CouponsComponentImpl couponsComponentImpl) {
      this.couponsComponentImpl = couponsComponentImpl;
   }

   @Override
   public final DaggerCouponsComponent$AllCouponsSubComponentImpl create(AllCouponsScreenArguments arguments) {
      // Null arguments throw a NullPointerException here, before any subcomponent state exists.
      Preconditions.checkNotNull(arguments);
      DaggerCouponsComponent$AllCouponsSubComponentImpl subComponent = new DaggerCouponsComponent$AllCouponsSubComponentImpl();
      // The arguments provider is kept only in this local, so the interactor is the one consumer
      // of the screen arguments in this graph.
      InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
      DaggerCouponsComponent$CouponsComponentImpl component = this.couponsComponentImpl;
      // DoubleCheck caches the first interactor built. The dependencies, analytics and formatter
      // providers come from the parent, so every all-coupons subcomponent shares the parent's
      // single cached formatter.
      subComponent.providesInteractorProvider = DoubleCheck.provider(new AllCouponsInteractorModule_ProvidesInteractorFactory(component.couponsDependenciesProvider, component.getAllCouponsAnalyticsProvider, argumentsProvider, component.providesListingErrorTextFormatterProvider));
      // This line reads providesInteractorProvider, so it has to run after the previous line;
      // otherwise the view model factory would be handed null.
      subComponent.providesViewModelProvider = DoubleCheck.provider(new AllCouponsInteractorModule_ProvidesViewModelFactory(component.couponsDependenciesProvider, subComponent.providesInteractorProvider, component.providesListingErrorTextFormatterProvider));
      return subComponent;
   }
}
