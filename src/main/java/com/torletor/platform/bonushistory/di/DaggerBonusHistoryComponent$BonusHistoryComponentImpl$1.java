/*
 * Serves the bonus history sub-component factory: each get builds a new
 * BonusHistorySubComponentFactory bound to the owning component, whose bonusHistoryComponentImpl
 * field refers to that component itself.
 */
package com.torletor.platform.bonushistory.di;

import dagger.internal.Provider;

public final class DaggerBonusHistoryComponent$BonusHistoryComponentImpl$1 implements Provider {

    public final DaggerBonusHistoryComponent$BonusHistoryComponentImpl componentImpl;

    public DaggerBonusHistoryComponent$BonusHistoryComponentImpl$1(final DaggerBonusHistoryComponent$BonusHistoryComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
    }

    @Override
    public final Object get() {
        return new DaggerBonusHistoryComponent$BonusHistorySubComponentFactory(this.componentImpl.bonusHistoryComponentImpl);
    }
}
