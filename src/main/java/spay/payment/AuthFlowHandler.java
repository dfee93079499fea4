/*
 * Decides whether the phone-number sign-in path applies and, when a redirect result arrives, asks
 * the payment screen to show the phone-number form. awaitRedirect only reads state and returns a
 * Boolean, while onRedirectResult dispatches an effect through the config provider and hands back
 * a suspension result.
 */
package spay.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import spay.sdk.RedirectActivity;
import spay.sdk.domain.model.AuthMethod;

public final class AuthFlowHandler implements RedirectHandler {
    public final FeatureFlags featureFlags;
    public final ConfigProvider configProvider;
    public final AppConfig appConfig;

    public AuthFlowHandler(FeatureFlags featureFlags, Preferences2 preferences2, ConfigProvider configProvider2, AppConfig appConfig2) {
        // The config provider, app config and preferences must be non-null or construction throws;
        // feature flags are not checked.
        configProvider2.getClass();
        appConfig2.getClass();
        this.featureFlags = featureFlags;
        this.configProvider = configProvider2;
        this.appConfig = appConfig2;

        preferences2.getClass();
    }

    @Override
    public final Object awaitRedirect(Continuation continuation, RedirectActivity redirectActivity) {
        boolean z;

        // True only when the pay strategy is phone-number auth and the phone-number toggle is on;
        // appConfig must be a PaymentViewModel or this cast throws ClassCastException.
        if ((((PaymentViewModel) this.appConfig).getPayStrategy() instanceof AuthMethod.ByPhoneNumber) && FeatureToggles.isEnabled(this.featureFlags, PaymentKeys.PHONE_NUMBER_AUTH, null)) {
            z = true;
        } else {
            z = false;
        }

        return Boolean.valueOf(z);
    }

    @Override
    public final Object onRedirectResult(RedirectActivity redirectActivity, int i, Continuation continuation) {
        // Wraps the caller's continuation so the call can suspend; configProvider must be a
        // PaymentEffectHandler for the effect dispatch below.
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();
        ((PaymentEffectHandler) this.configProvider).handleEffect(new ShowPhoneNumberFragment(2));

        // While the continuation has not been resumed this returns the suspension marker, so the
        // caller stays suspended.
        return cancellableContinuationImpl.getResult();
    }
}
