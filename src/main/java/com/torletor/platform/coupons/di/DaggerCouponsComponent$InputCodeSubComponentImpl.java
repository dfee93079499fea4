/*
 * Holds the wrapped arguments and the cached interactor and view model providers for one
 * input-code screen. All three are null until the input-code factory's create assigns them.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.coupons.transfer.inputcode.InputCodeInteractor;
import com.torletor.platform.coupons.transfer.inputcode.InputCodeViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCouponsComponent$InputCodeSubComponentImpl {
   public InstanceFactory inputCodeArgumentsProvider;
   public Provider<InputCodeInteractor> providesInteractorProvider;
   public Provider<InputCodeViewModel> providesViewModelProvider;
}
