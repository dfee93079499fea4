/*
 * Creates one sub-component per BonusHistoryArguments value and wires in a view-model provider
 * that combines those arguments with the root component's dependencies.
 */
package com.torletor.platform.bonushistory.di;

import com.torletor.platform.bonushistory.BonusHistoryComponent;
import com.torletor.platform.bonushistory.arguments.BonusHistoryArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerBonusHistoryComponent$BonusHistorySubComponentFactory implements BonusHistoryComponent.Factory {
    public final DaggerBonusHistoryComponent$BonusHistoryComponentImpl bonusHistoryComponentImpl;

    public DaggerBonusHistoryComponent$BonusHistorySubComponentFactory(DaggerBonusHistoryComponent$BonusHistoryComponentImpl bonusHistoryComponentImpl) {
        this.bonusHistoryComponentImpl = bonusHistoryComponentImpl;
    }

    @Override
    public final DaggerBonusHistoryComponent$BonusHistorySubComponentImpl create(BonusHistoryArguments bonusHistoryArgumentsParam) {
        // A null argument throws NullPointerException here, before any sub-component is created.
        bonusHistoryArgumentsParam.getClass();
        DaggerBonusHistoryComponent$BonusHistorySubComponentImpl subComponentImpl = new DaggerBonusHistoryComponent$BonusHistorySubComponentImpl();
        // The arguments are wrapped on each call, so each sub-component sees only the value it was
        // created with.
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(bonusHistoryArgumentsParam);
        InstanceFactory bonusHistoryDependenciesProvider = this.bonusHistoryComponentImpl.bonusHistoryDependenciesProvider;
        // DoubleCheck memoizes the view model within this sub-component, so each create call
        // yields its own view model while all of them share the same dependencies provider.
        subComponentImpl.providesViewModelProvider = DoubleCheck.provider(new BonusHistoryViewModelModule_ProvidesViewModelFactory(bonusHistoryDependenciesProvider, argumentsProvider));
        return subComponentImpl;
    }
}
