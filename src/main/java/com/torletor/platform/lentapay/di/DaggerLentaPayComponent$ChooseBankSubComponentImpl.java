/*
 * Holds the choose-bank screen's cached view-model provider, which the factory's create method
 * sets.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.choosebank.ChooseBankViewModel;

import dagger.internal.Provider;

public final class DaggerLentaPayComponent$ChooseBankSubComponentImpl {
  public Provider<ChooseBankViewModel> providesViewModelProvider;
}
