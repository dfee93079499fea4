/*
 * Holds the two cached providers that the all-coupons factory fills in; both are null until that
 * factory's create assigns them.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.coupons.allcoupons.AllCouponsInteractor;
import com.torletor.platform.coupons.allcoupons.AllCouponsViewModel;

import dagger.internal.Provider;

public final class DaggerCouponsComponent$AllCouponsSubComponentImpl {
   public Provider<AllCouponsInteractor> providesInteractorProvider;
   public Provider<AllCouponsViewModel> providesViewModelProvider;
}
