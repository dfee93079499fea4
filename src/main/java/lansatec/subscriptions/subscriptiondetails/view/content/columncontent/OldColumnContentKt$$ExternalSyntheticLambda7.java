/*
 * Renders the offer section of a lazy column: OfferDelegate receives a click function that wraps
 * the onOfferAction callback, and a flag that is the negation of the offer's isLoading. The click
 * function is remembered in the composer and rebuilt only when onOfferAction changes or nothing
 * has been stored yet, so the same instance stays in use while only the view state changes.
 */
package lansatec.subscriptions.subscriptiondetails.view.content.columncontent;

import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState;
import lansatec.subscriptions.subscriptiondetails.view.content.OfferDelegateKt;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import ru.talrolor.config.ToggleProvider$$ExternalSyntheticLambda204;
import ru.talrolor.config.ToggleProvider$$ExternalSyntheticLambda246;

public final class OldColumnContentKt$$ExternalSyntheticLambda7 implements Function3 {
    public final /* synthetic */ SubscriptionDetailsViewState f$0;
    public final /* synthetic */ ToggleProvider$$ExternalSyntheticLambda204 f$1;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int changedFlags = (Integer) changedObj;
        lazyItemScope.getClass();
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            // Example: offer.isLoading true passes false to OfferDelegate, and false passes true.
            boolean notLoading = !this.f$0.offer.isLoading;
            ToggleProvider$$ExternalSyntheticLambda204 onOfferAction = this.f$1;
            boolean changed = composer.changed(onOfferAction);
            Object onClick = composer.rememberedValue();
            // Empty marks the first composition of this item, when no click function has been
            // stored.
            if (changed || onClick == Composer.Companion.Empty) {
                onClick = new ToggleProvider$$ExternalSyntheticLambda246(onOfferAction, 1);
                composer.updateRememberedValue(onClick);
            }
            OfferDelegateKt.OfferDelegate(0, composer, (Function0) onClick, notLoading);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public /* synthetic */ OldColumnContentKt$$ExternalSyntheticLambda7(SubscriptionDetailsViewState subscriptionDetailsViewState, ToggleProvider$$ExternalSyntheticLambda204 onOfferAction) {
        this.f$0 = subscriptionDetailsViewState;
        this.f$1 = onOfferAction;
    }
}
