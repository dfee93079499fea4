package com.torletor.platform.auth.di;

import com.torletor.platform.auth.sms.EnterSmsViewModel;

import dagger.internal.Provider;

/**
 * Enter SMS sub-component holding its view model provider.
 */
public final class DaggerAuthComponent$EnterSmsSubComponentImpl {
    /**
     * Null until the factory's create assigns it.
     */
    public Provider<EnterSmsViewModel> provideViewModelProvider;
}
