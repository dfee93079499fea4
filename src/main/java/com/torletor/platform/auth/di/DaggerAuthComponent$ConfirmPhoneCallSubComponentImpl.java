package com.torletor.platform.auth.di;

import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallViewModel;

import dagger.internal.Provider;

/**
 * Confirm phone call sub-component holding its view model provider.
 */
public final class DaggerAuthComponent$ConfirmPhoneCallSubComponentImpl {
    /**
     * Null until the factory's create assigns it.
     */
    public Provider<ConfirmPhoneCallViewModel> provideViewModelProvider;
}
