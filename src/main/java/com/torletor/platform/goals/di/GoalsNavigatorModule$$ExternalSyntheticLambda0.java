/*
 * Adapts an injection Provider of Router into a Kotlin Function0, so Kotlin code can fetch the
 * Router lazily. Every invoke() calls the provider again.
 */
package com.torletor.platform.goals.di;

import com.torletor.platform.navigation.Router;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class GoalsNavigatorModule$$ExternalSyntheticLambda0 implements Function0 {
    public final /* synthetic */ Provider f$0;

    public /* synthetic */ GoalsNavigatorModule$$ExternalSyntheticLambda0(Provider provider) {
        this.f$0 = provider;
    }

    public final Object invoke() {
        // Throws ClassCastException if the provider yields anything other than a Router.
        return (Router) this.f$0.get();
    }
}
