/*
 * Builds a new session graph on each create call from the session key, config and dependencies.
 * Every session made through one factory is tied to the single SDK component given to its
 * constructor, and so shares that component's singletons.
 */
package com.yandex.pay.di.sdk;

import com.yandex.pay.InternalSessionDependencies;
import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.di.session.SessionComponent;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DaggerSdkComponent$SessionComponentFactory implements SessionComponent.Factory {
    public final DaggerSdkComponent$SdkComponentImpl sdkComponentImpl;

    public DaggerSdkComponent$SessionComponentFactory(DaggerSdkComponent$SdkComponentImpl sdkComponentImpl) {
        this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public final DaggerSdkComponent$SessionComponentImpl create(PaymentSessionKey sessionKey, BaseConfig config, InternalSessionDependencies deps) {
        return new DaggerSdkComponent$SessionComponentImpl(sdkComponentImpl, sessionKey, config, deps);
    }
}
