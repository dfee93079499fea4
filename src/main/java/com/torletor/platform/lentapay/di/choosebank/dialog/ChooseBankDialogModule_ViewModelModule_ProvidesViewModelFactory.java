/*
 * Builds the view model for the bank choice dialog from the interactor that interactorProvider
 * yields and a view-state mapper created from the dependencies' context. Each get() creates a new
 * mapper and a new view model.
 */
package com.torletor.platform.lentapay.di.choosebank.dialog;

import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogViewModel;
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogViewStateMapper;
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogInteractor;
import com.torletor.platform.lentapay.di.LentaPayDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ChooseBankDialogModule_ViewModelModule_ProvidesViewModelFactory implements Factory {
  public final Provider<ChooseBankDialogInteractor> interactorProvider;

  public final Provider<LentaPayDependencies> dependenciesProvider;

  /**
   * Parameters arrive as dependencies first, then interactor, while the fields are assigned in the
   * opposite order, so callers must pass them in parameter order.
   */
  public ChooseBankDialogModule_ViewModelModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    ChooseBankDialogInteractor interactor = interactorProvider.get();
    LentaPayDependencies dependencies = dependenciesProvider.get();
    return new ChooseBankDialogViewModel(interactor, new ChooseBankDialogViewStateMapper(dependencies.getContext()));
  }
}
