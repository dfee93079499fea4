/*
 * Click action for a payment-service cell: it holds one binding and the selection callback, and
 * when invoked passes the binding's id to the callback unless the binding is marked selected. The
 * binding is the one captured when the action was created, so isSelected is read from that object
 * and not from a later state.
 */
package lansatec.subscriptions.buysubscription.view;

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.talrolor.activity.NavigationActivity$$ExternalSyntheticLambda2;

public final class PaymentServiceSuccessContentKt$$ExternalSyntheticLambda4 implements Function0 {
    public final /* synthetic */ BuySubscriptionViewState.PaymentServiceBinding f$0;
    public final /* synthetic */ NavigationActivity$$ExternalSyntheticLambda2 f$1;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BuySubscriptionViewState.PaymentServiceBinding paymentServiceBinding = this.f$0;
        // Selecting an already selected service does nothing
        if (!paymentServiceBinding.isSelected) {
            String id = paymentServiceBinding.id;
            this.f$1.invoke(id);
        }
        return Unit.INSTANCE;
    }

    public /* synthetic */ PaymentServiceSuccessContentKt$$ExternalSyntheticLambda4(BuySubscriptionViewState.PaymentServiceBinding paymentServiceBinding, NavigationActivity$$ExternalSyntheticLambda2 onServiceSelected) {
        this.f$0 = paymentServiceBinding;
        this.f$1 = onServiceSelected;
    }
}
