/*
 * Lets a caller obtain a session component factory on demand, deferring its creation until get()
 * is called.
 */
package com.yandex.pay.di.sdk;

import dagger.internal.Provider;

/**
 * Provides session component factories bound to the SDK component.
 * */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SessionComponentFactoryProvider implements Provider {

    public final DaggerSdkComponent$SdkComponentImpl sdkComponentImpl;

    public SessionComponentFactoryProvider(DaggerSdkComponent$SdkComponentImpl sdkComponentImpl) {
        this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public final Object get() {
        return new DaggerSdkComponent$SessionComponentFactory(sdkComponentImpl.sdkComponentImpl);
    }
}
