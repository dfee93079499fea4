/*
 * Builds the enter phone sub-component for one EnterPhoneArguments value: it rejects null, wraps
 * the arguments, and joins them with the parent's auth dependencies and shared session in a lazily
 * cached view model provider stored on a new holder.
 */
package com.torletor.platform.auth.di;

import com.torletor.platform.auth.AuthFeatureSession;
import com.torletor.platform.auth.di.phone.EnterPhoneModule;
import com.torletor.platform.auth.di.phone.EnterPhoneModule_EnterPhoneViewModelModule_ProvideViewModelFactory;
import com.torletor.platform.auth.phone.EnterPhoneArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory creating enter phone sub-component instances.
 */
public final class DaggerAuthComponent$EnterPhoneSubComponentFactory
        implements EnterPhoneModule.EnterPhoneSubComponent.Factory {
    /**
     * Parent component supplying the auth dependencies and session providers to every create call.
     */
    public final DaggerAuthComponent$AuthComponentImpl authComponentImpl;

    public DaggerAuthComponent$EnterPhoneSubComponentFactory(DaggerAuthComponent$AuthComponentImpl authComponentImpl) {
        this.authComponentImpl = authComponentImpl;
    }

    /**
     * Creates sub-component implementation instance.
     * Validates the arguments; no caching - creates new instance on every call.
     */
    @Override
    public final DaggerAuthComponent$EnterPhoneSubComponentImpl create(EnterPhoneArguments arguments) {
        // A null value throws NullPointerException before the holder is filled.
        Preconditions.checkNotNull(arguments);
        EnterPhoneModule.EnterPhoneViewModelModule module = new EnterPhoneModule.EnterPhoneViewModelModule();
        DaggerAuthComponent$EnterPhoneSubComponentImpl impl = new DaggerAuthComponent$EnterPhoneSubComponentImpl();
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        DaggerAuthComponent$AuthComponentImpl authComponentImpl = this.authComponentImpl;
        InstanceFactory authDependenciesProvider = authComponentImpl.authDependenciesProvider;
        // Taken from the parent's cache, so the enter phone screen shares one AuthFeatureSession
        // with the other screens of this component.
        Provider<AuthFeatureSession> provideAuthFeatureSessionProvider = authComponentImpl.provideAuthFeatureSessionProvider;
        // One view model per impl: the first get builds it and later gets return it, while a new
        // create call gives a separate impl and view model.
        impl.provideViewModelProvider = DoubleCheck.provider(new EnterPhoneModule_EnterPhoneViewModelModule_ProvideViewModelFactory(module,
                authDependenciesProvider, provideAuthFeatureSessionProvider, argumentsProvider));
        return impl;
    }
}
