/*
 * Adapts a provider to a Kotlin Function0: each invoke calls get on the stored provider, so the
 * router is looked up when the function runs, not when it is built.
 */
package ru.talrolor.ui.notifications.di;

import com.torletor.platform.navigation.Router;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class NotificationsAndroidNavigationModule$$ExternalSyntheticLambda0 implements Function0 {
    public final Provider routerProvider;

    public NotificationsAndroidNavigationModule$$ExternalSyntheticLambda0(Provider provider) {
        this.routerProvider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cast throws ClassCastException for a non-Router value; a null value passes through.
        return (Router) this.routerProvider.get();
    }
}
