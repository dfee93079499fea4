package spay.payment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorViewStatusHandler extends BaseStateViewModel {
    public final StateWrapper statusHolder;

    public ErrorViewStatusHandler(AppScope eventLogger, ComponentScope scheduler, BindingEndpoint paymentEvents, OwnerHolder owner) {
        super(eventLogger, scheduler, paymentEvents);
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(paymentEvents, "paymentEvents");
        Intrinsics.checkNotNullParameter(owner, "owner");
        // owner must be a ViewStateStore, or this cast throws ClassCastException.
        this.statusHolder = ((ViewStateStore) owner).getState();
    }

    @Override
    public final Unit handleEvent(HelperEvent event) {
        // Only this event is handled here. The message is taken from the stored event only when it
        // is a BnplMessageResult; otherwise null is passed. All other events go to the base class.
        if (event instanceof ErrorViewAppearedEvent) {
            PaymentEvent paymentEvent = this.statusHolder.event;
            BnplMessageResult bnplMessageResult = paymentEvent instanceof BnplMessageResult ? (BnplMessageResult) paymentEvent : null;
            showError(ErrorAnalyticsEvent.LC_STATUS_ERROR_VIEW_APPEARED, bnplMessageResult != null ? bnplMessageResult.message : null);
            return Unit.INSTANCE;
        }
        return super.handleEvent(event);
    }
}
