/*
 * Renders the FAQ section of a lazy column: FaqDelegate receives a click function built from the
 * onFaqAction callback captured at construction. It holds no view state, so the callback is its
 * only input from this item.
 */
package lansatec.subscriptions.subscriptiondetails.view.content.columncontent;

import lansatec.subscriptions.subscriptiondetails.view.content.FaqDelegateKt;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import ru.talrolor.config.ToggleProvider$$ExternalSyntheticLambda205;
import ru.talrolor.config.ToggleProvider$$ExternalSyntheticLambda245;

public final class OldColumnContentKt$$ExternalSyntheticLambda8 implements Function3 {
    public final /* synthetic */ ToggleProvider$$ExternalSyntheticLambda205 f$0;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int changedFlags = (Integer) changedObj;
        lazyItemScope.getClass();
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            ToggleProvider$$ExternalSyntheticLambda205 onFaqAction = this.f$0;
            // changed compares the callback with the one seen in the previous composition, so a
            // new callback instance forces a new wrapper.
            boolean changed = composer.changed(onFaqAction);
            Object onClick = composer.rememberedValue();
            // Storing it with updateRememberedValue lets later compositions with the same callback
            // reuse the wrapper instead of creating another one.
            if (changed || onClick == Composer.Companion.Empty) {
                onClick = new ToggleProvider$$ExternalSyntheticLambda245(onFaqAction, 1);
                composer.updateRememberedValue(onClick);
            }
            FaqDelegateKt.FaqDelegate((Function0) onClick, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public /* synthetic */ OldColumnContentKt$$ExternalSyntheticLambda8(ToggleProvider$$ExternalSyntheticLambda205 onFaqAction) {
        this.f$0 = onFaqAction;
    }
}
