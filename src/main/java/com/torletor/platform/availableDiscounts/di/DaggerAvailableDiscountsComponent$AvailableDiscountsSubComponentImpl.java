/*
 * Promocode sub-component: the holder whose two provider fields the promocode factory fills during
 * create(). They stay null until then.
 */
package com.torletor.platform.availableDiscounts.di;

import com.torletor.platform.available.discounts.promocode.AvailableDiscountsViewModel;
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsInteractor;

import dagger.internal.Provider;

public final class DaggerAvailableDiscountsComponent$AvailableDiscountsSubComponentImpl {
    public Provider<AvailableDiscountsInteractor> providesInteractorProvider;
    public Provider<AvailableDiscountsViewModel> providesViewModelProvider;
}
