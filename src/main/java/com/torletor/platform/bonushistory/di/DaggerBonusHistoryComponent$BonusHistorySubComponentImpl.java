/*
 * Holds the view-model provider, which stays null until the sub-component factory's create method
 * assigns it.
 */
package com.torletor.platform.bonushistory.di;

import com.torletor.platform.bonushistory.BonusHistoryViewModel;

import dagger.internal.Provider;

public final class DaggerBonusHistoryComponent$BonusHistorySubComponentImpl {
    public Provider<BonusHistoryViewModel> providesViewModelProvider;
}
