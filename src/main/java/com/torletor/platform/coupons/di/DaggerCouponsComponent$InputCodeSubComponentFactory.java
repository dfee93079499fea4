/*
 * Creates one input-code subcomponent per create call. Null arguments are rejected, the arguments
 * are wrapped, and a cached interactor provider and view model provider are wired. The interactor
 * draws on the parent's date parser, date repository and error formatter. Those are cached in the
 * parent, so every input-code and input-phone screen from one coupons component shares them. The
 * view model takes only the dependencies, the arguments and this subcomponent's interactor.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.coupons.di.transfer.InputCodeModule_InputCodeInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.coupons.di.transfer.InputCodeModule_InputCodeInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.coupons.transfer.InputCodeArguments;
import com.torletor.platform.coupons.transfer.InputCodeComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCouponsComponent$InputCodeSubComponentFactory implements InputCodeComponent.Factory {
   public final DaggerCouponsComponent$CouponsComponentImpl couponsComponentImpl;

   public DaggerCouponsComponent$InputCodeSubComponentFactory(DaggerCouponsComponent$CouponsComponentImpl couponsComponentImpl) {
      this.couponsComponentImpl = couponsComponentImpl;
   }

   @Override
   public final DaggerCouponsComponent$InputCodeSubComponentImpl create(InputCodeArguments arguments) {
      Preconditions.checkNotNull(arguments);
      DaggerCouponsComponent$InputCodeSubComponentImpl subComponent = new DaggerCouponsComponent$InputCodeSubComponentImpl();
      // The same arguments provider feeds both the interactor and the view model.
      subComponent.inputCodeArgumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
      DaggerCouponsComponent$CouponsComponentImpl component = this.couponsComponentImpl;
      subComponent.providesInteractorProvider = DoubleCheck.provider(new InputCodeModule_InputCodeInteractorModule_ProvidesInteractorFactory(component.couponsDependenciesProvider, subComponent.inputCodeArgumentsProvider, component.provideDateParserProvider, component.provideDateRepositoryProvider, component.providesListingErrorTextFormatterProvider));
      // Assigned after the interactor provider because it passes that provider in; swapping the
      // order would hand the view model factory null.
      subComponent.providesViewModelProvider = DoubleCheck.provider(new InputCodeModule_InputCodeInteractorModule_ProvidesViewModelFactory(component.couponsDependenciesProvider, subComponent.inputCodeArgumentsProvider, subComponent.providesInteractorProvider));
      return subComponent;
   }
}
