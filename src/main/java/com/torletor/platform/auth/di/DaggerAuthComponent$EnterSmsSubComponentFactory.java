/*
 * Builds the enter SMS sub-component for one EnterSmsArguments value: after a null check, the
 * wrapped arguments, the parent's auth dependencies and its shared session are combined into a
 * single lazily cached view model provider on a new holder.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.AuthFeatureSession;
import com.torletor.platform.auth.di.sms.EnterSmsModule;
import com.torletor.platform.auth.di.sms.EnterSmsModule_EnterSmsViewModelModule_ProvideViewModelFactory;
import com.torletor.platform.auth.sms.EnterSmsArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory creating enter SMS sub-component instances.
 */
public final class DaggerAuthComponent$EnterSmsSubComponentFactory
        implements EnterSmsModule.EnterSmsSubComponent.Factory {
    /**
     * Parent component whose auth dependencies and session providers are reused by each create
     * call.
     */
    public final DaggerAuthComponent$AuthComponentImpl authComponentImpl;

    public DaggerAuthComponent$EnterSmsSubComponentFactory(DaggerAuthComponent$AuthComponentImpl authComponentImpl) {
        this.authComponentImpl = authComponentImpl;
    }

    /**
     * Creates sub-component implementation instance.
     * Validates the arguments; no caching - creates new instance on every call.
     */
    @Override
    public final DaggerAuthComponent$EnterSmsSubComponentImpl create(EnterSmsArguments arguments) {
        // Null arguments throw NullPointerException, so no holder is returned for them.
        Preconditions.checkNotNull(arguments);
        EnterSmsModule.EnterSmsViewModelModule module = new EnterSmsModule.EnterSmsViewModelModule();
        DaggerAuthComponent$EnterSmsSubComponentImpl impl = new DaggerAuthComponent$EnterSmsSubComponentImpl();
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        DaggerAuthComponent$AuthComponentImpl authComponentImpl = this.authComponentImpl;
        InstanceFactory authDependenciesProvider = authComponentImpl.authDependenciesProvider;
        // The parent caches this session, so the SMS screen sees the same AuthFeatureSession as
        // the phone and call screens of this component.
        Provider<AuthFeatureSession> provideAuthFeatureSessionProvider = authComponentImpl.provideAuthFeatureSessionProvider;
        // Cached per impl: the view model is built on the first get and reused after that, while
        // every create call starts its own cache.
        impl.provideViewModelProvider = DoubleCheck.provider(new EnterSmsModule_EnterSmsViewModelModule_ProvideViewModelFactory(module,
                authDependenciesProvider, provideAuthFeatureSessionProvider, argumentsProvider));
        return impl;
    }
}
