/*
 * A no-argument function whose behaviour is chosen by kind: kind 0 reads the network provider from
 * an AppGraph.Impl target and returns the passport session's closer, while any other kind treats
 * the target as a one-argument push function, sends it a profile FAQ support intent and returns
 * Unit.
 */
package com.torletor.kmp.root.app;

import com.torletor.kmp.root.network.AppStack;
import com.torletor.platform.faq.faq.FaqSource;
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent;
import com.torletor.platform.support.navigation.SupportCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AppRootLambda implements Function0 {

    // 0: session closer of the passport session; otherwise: open the profile FAQ
    public final int kind;
    /**
     * Its runtime type must match kind; a mismatch throws ClassCastException inside invoke.
     */
    public final Object target;

    public AppRootLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((AppStack) ((AppGraph.Impl) this.target).getNetworkProvider().invoke().bound()).getPassportSession().getSessionCloser();
            default:
                Function1 appRootPush = (Function1) this.target;
                appRootPush.invoke(new AuthorizedIntent.Support(new SupportCommand.Faq(FaqSource.PROFILE)));
                return Unit.INSTANCE;
        }
    }
}
