/*
 * Holds the rate screen's cached interactor and view-model providers. The factory's create method
 * assigns both before it returns.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.rate.LentaPayRateViewModel;
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateInteractor;

import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayRateSubComponentImpl {
  public Provider<LentaPayRateInteractor> providesInteractorProvider;

  public Provider<LentaPayRateViewModel> providesViewModelProvider;
}
