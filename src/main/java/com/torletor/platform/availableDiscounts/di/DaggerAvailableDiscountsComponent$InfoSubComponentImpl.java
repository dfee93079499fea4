/*
 * Info sub-component: the holder whose two provider fields the info factory sets during create().
 * They stay null until then.
 */
package com.torletor.platform.availableDiscounts.di;

import com.torletor.platform.available.discounts.AvailableDiscountsInfoViewModel;
import com.torletor.platform.available.discounts.mvi.AvailableDiscountsInfoInteractor;

import dagger.internal.Provider;

public final class DaggerAvailableDiscountsComponent$InfoSubComponentImpl {
    public Provider<AvailableDiscountsInfoInteractor> providesInteractorProvider;
    public Provider<AvailableDiscountsInfoViewModel> providesViewModelProvider;
}
