/*
 * Root component implementing BonusHistoryApi: it holds the module dependencies and hands out one
 * memoized sub-component factory, which then builds per-screen sub-components that reuse these
 * dependencies.
 */
package com.torletor.platform.bonushistory.di;

import com.torletor.platform.bonushistory.BonusHistoryApi;
import com.torletor.platform.bonushistory.BonusHistoryComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerBonusHistoryComponent$BonusHistoryComponentImpl implements BonusHistoryApi {
    public final DaggerBonusHistoryComponent$BonusHistoryComponentImpl bonusHistoryComponentImpl = this;
    public final Provider<BonusHistoryComponent.Factory> provideSubComponentFactoryProvider;
    public final InstanceFactory bonusHistoryDependenciesProvider;

    public DaggerBonusHistoryComponent$BonusHistoryComponentImpl(BonusHistoryDependencies bonusHistoryDependenciesParam) {
        DaggerBonusHistoryComponent$BonusHistoryComponentImpl$1 subComponentFactoryProvider = new DaggerBonusHistoryComponent$BonusHistoryComponentImpl$1(this);
        // Id 0 selects the sub-component factory branch, and DoubleCheck memoizes the result, so
        // getBonusHistoryFactory returns the same factory on every call.
        this.provideSubComponentFactoryProvider = DoubleCheck.provider(new BonusHistoryViewModule_ProvideSubComponentFactoryFactory(subComponentFactoryProvider, 0));
        // Sub-component factories read this field each time they create a sub-component.
        this.bonusHistoryDependenciesProvider = (InstanceFactory) InstanceFactory.create(bonusHistoryDependenciesParam);
    }

    @Override
    public final BonusHistoryComponent.Factory getBonusHistoryFactory() {
        return this.provideSubComponentFactoryProvider.get();
    }
}
