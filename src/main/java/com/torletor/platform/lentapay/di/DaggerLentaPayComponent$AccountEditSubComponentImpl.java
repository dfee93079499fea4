/*
 * Holds one account-edit screen's cached interactor and view-model providers. Both fields stay
 * null until the matching factory's create method assigns them.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.accountedit.AccountEditViewModel;
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditInteractor;

import dagger.internal.Provider;

public final class DaggerLentaPayComponent$AccountEditSubComponentImpl {
  public Provider<AccountEditInteractor> providesInteractorProvider;

  public Provider<AccountEditViewModel> providesViewModelProvider;
}
