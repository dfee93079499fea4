/*
 * Renders the restriction-info section of a lazy column by handing the restrictionInfo of the
 * captured details state to RestrictionInfo.
 */
package lansatec.subscriptions.subscriptiondetails.view.content.columncontent;

import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState;
import lansatec.subscriptions.subscriptiondetails.view.content.RestrictionInfoKt;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class OldColumnContentKt$$ExternalSyntheticLambda5 implements Function3 {
    public final /* synthetic */ SubscriptionDetailsViewState f$0;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int changedFlags = (Integer) changedObj;
        lazyItemScope.getClass();
        // When the flags allow skipping, skipToGroupEnd keeps the section emitted last time and
        // restrictionInfo is not read again.
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            RestrictionInfoKt.RestrictionInfo(this.f$0.restrictionInfo, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public /* synthetic */ OldColumnContentKt$$ExternalSyntheticLambda5(SubscriptionDetailsViewState subscriptionDetailsViewState) {
        this.f$0 = subscriptionDetailsViewState;
    }
}
