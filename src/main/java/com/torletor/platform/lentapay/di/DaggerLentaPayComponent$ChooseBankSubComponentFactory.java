/*
 * Builds the choose-bank subcomponent, which takes no arguments and exposes only a view model.
 * Each create call makes a new subcomponent whose view-model provider is cached and built from the
 * parent's shared dependencies alone.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.choosebank.ChooseBankComponent;
import com.torletor.platform.lentapay.di.choosebank.ChooseBankModule_InteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerLentaPayComponent$ChooseBankSubComponentFactory implements ChooseBankComponent.Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl;

  public DaggerLentaPayComponent$ChooseBankSubComponentFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl) {
    this.lentaPayComponentImpl = lentaPayComponentImpl;
  }

  @Override
  public final DaggerLentaPayComponent$ChooseBankSubComponentImpl create() {
    // There is no argument to validate, and nothing is built until the first get() on the
    // view-model provider.
    DaggerLentaPayComponent$ChooseBankSubComponentImpl impl = new DaggerLentaPayComponent$ChooseBankSubComponentImpl();
    InstanceFactory lentaPayDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    impl.providesViewModelProvider = DoubleCheck.provider(new ChooseBankModule_InteractorModule_ProvidesViewModelFactory(lentaPayDependenciesProvider));
    return impl;
  }
}
