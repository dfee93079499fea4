/*
 * Builds the confirm phone call sub-component for one ConfirmPhoneCallArguments value: after a
 * null check it wraps the arguments and combines them with the parent's auth dependencies and
 * shared session into one cached view model provider on a new holder.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.AuthFeatureSession;
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallArguments;
import com.torletor.platform.auth.di.confirmcall.ConfirmPhoneCallModule;
import com.torletor.platform.auth.di.confirmcall.ConfirmPhoneCallModule_ConfirmPhoneCallViewModelModule_ProvideViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory creating confirm phone call sub-component instances.
 */
public final class DaggerAuthComponent$ConfirmPhoneCallSubComponentFactory
        implements ConfirmPhoneCallModule.ConfirmPhoneCallSubComponent.Factory {
    /**
     * Parent component whose auth dependencies and session providers each create call reuses.
     */
    public final DaggerAuthComponent$AuthComponentImpl authComponentImpl;

    public DaggerAuthComponent$ConfirmPhoneCallSubComponentFactory(DaggerAuthComponent$AuthComponentImpl authComponentImpl) {
        this.authComponentImpl = authComponentImpl;
    }

    /**
     * Creates sub-component implementation instance.
     * Validates the arguments; no caching - creates new instance on every call.
     */
    @Override
    public final DaggerAuthComponent$ConfirmPhoneCallSubComponentImpl create(ConfirmPhoneCallArguments arguments) {
        // Null arguments throw NullPointerException, and nothing is wired in that case.
        Preconditions.checkNotNull(arguments);
        ConfirmPhoneCallModule.ConfirmPhoneCallViewModelModule module = new ConfirmPhoneCallModule.ConfirmPhoneCallViewModelModule();
        DaggerAuthComponent$ConfirmPhoneCallSubComponentImpl impl = new DaggerAuthComponent$ConfirmPhoneCallSubComponentImpl();
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        DaggerAuthComponent$AuthComponentImpl authComponentImpl = this.authComponentImpl;
        InstanceFactory authDependenciesProvider = authComponentImpl.authDependenciesProvider;
        // The session comes from the parent's cache, so this screen works with the same
        // AuthFeatureSession as the component's other screens.
        Provider<AuthFeatureSession> provideAuthFeatureSessionProvider = authComponentImpl.provideAuthFeatureSessionProvider;
        // Cached per sub-component: repeated get on one impl returns one view model, while each
        // create call starts a fresh cache.
        impl.provideViewModelProvider = DoubleCheck.provider(new ConfirmPhoneCallModule_ConfirmPhoneCallViewModelModule_ProvideViewModelFactory(module,
                authDependenciesProvider, provideAuthFeatureSessionProvider, argumentsProvider));
        return impl;
    }
}
