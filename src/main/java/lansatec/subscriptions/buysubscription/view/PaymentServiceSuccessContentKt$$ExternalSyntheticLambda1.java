/*
 * Maps a list position to the id of the payment-service binding at that position, reading the
 * bindings of the captured view state at call time.
 */
package lansatec.subscriptions.buysubscription.view;

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState;

import kotlin.jvm.functions.Function1;

public final class PaymentServiceSuccessContentKt$$ExternalSyntheticLambda1 implements Function1 {
    public final /* synthetic */ BuySubscriptionViewState f$0;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object indexObj) {
        int index = (Integer) indexObj;
        // The boxed Integer is unboxed first, so a null index throws NullPointerException; the
        // index is passed to get with no range check.
        return ((BuySubscriptionViewState.PaymentServiceBinding) this.f$0.paymentServiceViewState.bindings.get(index)).id;
    }

    public /* synthetic */ PaymentServiceSuccessContentKt$$ExternalSyntheticLambda1(BuySubscriptionViewState buySubscriptionViewState) {
        this.f$0 = buySubscriptionViewState;
    }
}
