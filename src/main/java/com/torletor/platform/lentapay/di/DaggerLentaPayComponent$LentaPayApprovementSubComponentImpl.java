/*
 * Holds the approvement screen's cached interactor and view-model providers. The factory sets the
 * interactor provider first, since the view-model provider is built from it.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.approvement.LentaPayApprovementViewModel;
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementInteractor;

import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayApprovementSubComponentImpl {
  public Provider<LentaPayApprovementInteractor> providesInteractorProvider;

  public Provider<LentaPayApprovementViewModel> providesViewModelProvider;
}
