/*
 * Wraps an HdeAnalytics provider as a one-argument function that opens the support chat for the
 * given chat id and returns Unit.
 */
package ru.talrolor.ulybka.di;

import com.torletor.platform.hde.analytics.HdeAnalytics;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UlybkaIntegrationsModule$$ExternalSyntheticLambda0 implements Function1 {
    public final Provider f$0;

    public UlybkaIntegrationsModule$$ExternalSyntheticLambda0(Provider provider) {
        this.f$0 = provider;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String or null, or the cast throws ClassCastException.
        // HdeAnalytics is fetched from the provider on every call, not when the function is
        // created.
        String chatId = (String) obj;
        ((HdeAnalytics) this.f$0.get()).openSupportChat(chatId);
        return Unit.INSTANCE;
    }
}
