package com.torletor.platform.auth.di;

import com.torletor.platform.auth.phone.EnterPhoneViewModel;

import dagger.internal.Provider;

/**
 * Enter phone sub-component holding its view model provider.
 */
public final class DaggerAuthComponent$EnterPhoneSubComponentImpl {
    /**
     * Null until the factory's create assigns it.
     */
    public Provider<EnterPhoneViewModel> provideViewModelProvider;
}
