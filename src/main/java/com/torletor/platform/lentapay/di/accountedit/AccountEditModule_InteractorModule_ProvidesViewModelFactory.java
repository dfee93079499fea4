/*
 * Builds the account-edit view model by pairing the interactor from the injected provider with a
 * new state-to-view-state mapper on each get() call.
 */
package com.torletor.platform.lentapay.di.accountedit;

import com.torletor.platform.lentapay.accountedit.AccountEditViewModel;
import com.torletor.platform.lentapay.accountedit.mapper.AccountEditStateToViewStateMapper;
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountEditModule_InteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<AccountEditInteractor> interactorProvider;

    public AccountEditModule_InteractorModule_ProvidesViewModelFactory(
            Provider<AccountEditInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public Object get() {
        // The mapper is created here rather than injected, so every view model owns a separate
        // mapper instance.
        return new AccountEditViewModel(interactorProvider.get(), new AccountEditStateToViewStateMapper());
    }
}
