/*
 * Flow collector that launches each emitted Intent through the fraud review hint fragment's
 * startActivity.
 */
package spay.payment;

import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StartActivityCollector implements FlowCollector {
    public final FraudReviewHintFragment activity;

    public StartActivityCollector(FraudReviewHintFragment fraudReviewHintFragment) {
        this.activity = fraudReviewHintFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Emitted values must be Intents; anything else fails the cast before any activity is
        // started.
        this.activity.startActivity((Intent) obj);
        return Unit.INSTANCE;
    }
}
