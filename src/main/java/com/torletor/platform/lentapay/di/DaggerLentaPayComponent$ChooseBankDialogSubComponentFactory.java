/*
 * Builds a choose-bank-dialog subcomponent from non-null ChooseBankDialogArguments. Each create
 * call checks and wraps the arguments, then wires a cached interactor from the parent's shared
 * dependencies plus those arguments. The view model is then wired from the same dependencies and
 * that interactor provider. No repository provider is taken from the parent here, only the
 * dependencies object.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogArguments;
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogComponent;
import com.torletor.platform.lentapay.di.choosebank.dialog.ChooseBankDialogModule_ViewModelModule_ProvideInteractorFactory;
import com.torletor.platform.lentapay.di.choosebank.dialog.ChooseBankDialogModule_ViewModelModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$ChooseBankDialogSubComponentFactory implements ChooseBankDialogComponent.Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl;

  public DaggerLentaPayComponent$ChooseBankDialogSubComponentFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl) {
    this.lentaPayComponentImpl = lentaPayComponentImpl;
  }

  @Override
  public final DaggerLentaPayComponent$ChooseBankDialogSubComponentImpl create(
      ChooseBankDialogArguments arg) {
    // A null argument throws here, before the subcomponent's fields are touched.
    Preconditions.checkNotNull(arg);
    DaggerLentaPayComponent$ChooseBankDialogSubComponentImpl impl = new DaggerLentaPayComponent$ChooseBankDialogSubComponentImpl();
    InstanceFactory argumentsFactory = (InstanceFactory) InstanceFactory.create(arg);
    DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl = this.lentaPayComponentImpl;
    InstanceFactory lentaPayDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    // Must exist before the view-model provider, which takes it as input. As a result the view
    // model receives the same cached interactor that providesInteractorProvider hands out.
    Provider interactorProvider = impl.provideInteractorProvider = DoubleCheck.provider(new ChooseBankDialogModule_ViewModelModule_ProvideInteractorFactory(lentaPayDependenciesProvider,
        argumentsFactory));
    // Reads the same dependencies field again, so the interactor and the view model work with one
    // LentaPayDependencies object.
    InstanceFactory viewModelDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    impl.providesViewModelProvider = DoubleCheck.provider(new ChooseBankDialogModule_ViewModelModule_ProvidesViewModelFactory(viewModelDependenciesProvider,
        interactorProvider));
    return impl;
  }
}
