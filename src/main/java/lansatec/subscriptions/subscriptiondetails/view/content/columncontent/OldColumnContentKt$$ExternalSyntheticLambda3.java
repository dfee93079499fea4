/*
 * Renders the title section of a lazy column from the captured details state, passing its title,
 * price and subtitle to SubscribeDetailsTitle in that order. The three values are read together
 * from one state object when the item composes.
 */
package lansatec.subscriptions.subscriptiondetails.view.content.columncontent;

import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState;
import lansatec.subscriptions.subscriptiondetails.view.content.SubscribeDetailsTitleKt;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class OldColumnContentKt$$ExternalSyntheticLambda3 implements Function3 {
    public final /* synthetic */ SubscriptionDetailsViewState f$0;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int changedFlags = (Integer) changedObj;
        lazyItemScope.getClass();
        // When the flags allow skipping, skipToGroupEnd keeps the earlier title section instead of
        // reading the state again.
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            SubscriptionDetailsViewState state = this.f$0;
            SubscribeDetailsTitleKt.SubscribeDetailsTitle(state.title, state.price, state.subtitle, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public /* synthetic */ OldColumnContentKt$$ExternalSyntheticLambda3(SubscriptionDetailsViewState subscriptionDetailsViewState) {
        this.f$0 = subscriptionDetailsViewState;
    }
}
