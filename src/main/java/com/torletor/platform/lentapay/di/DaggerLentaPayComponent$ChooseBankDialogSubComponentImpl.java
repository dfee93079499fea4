/*
 * Carries a choose-bank-dialog screen's cached interactor and view-model providers. The factory's
 * create method fills both before returning the instance.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogViewModel;
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogInteractor;

import dagger.internal.Provider;

public final class DaggerLentaPayComponent$ChooseBankDialogSubComponentImpl {
  public Provider<ChooseBankDialogInteractor> provideInteractorProvider;

  public Provider<ChooseBankDialogViewModel> providesViewModelProvider;
}
