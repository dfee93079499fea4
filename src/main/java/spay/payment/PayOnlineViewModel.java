/*
 * Builds the pay-online screen state from storage and session data, and runs a timer while the
 * payment outcome is pending. The constructor derives three state flows: a primary one mapped from
 * the store's read-only state, a secondary one combining the session-id state with that same store
 * state, and a third that combines non-null primary values with a mutable result. All three live
 * in the view-model scope only while they have subscribers, and each starts as null. handleAction
 * can cancel the timer.
 */
package spay.payment;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModelKt;

import kotlin.UninitializedPropertyAccessException;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PayOnlineViewModel extends BaseAuthViewModel {

    /**
     * Passed as the timer's first argument; it is read only in the constructor, so changing it
     * later does not affect a timer already created.
     */
    public long pollIntervalMs = 5000L;
    public final StateFlow primaryStateFlow;
    public final StateFlow secondaryStateFlow;
    public final MutableStateFlow mutableResult;
    public final StateFlow combinedStateFlow;
    /**
     * Stays null when the outcome was not pending at construction, which is why the cancel path
     * checks for null.
     */
    public PollTimer timer;

    public PayOnlineViewModel(AppScope sPayRepository, ComponentScope sPayDataContract, OwnerHolder sPayStorage, BindingEndpoint sPaySdkReducer, FeatureFlags featuresHandler) {
        super(sPayRepository, sPayDataContract, sPaySdkReducer);
        sPayDataContract.getClass();
        sPayStorage.getClass();
        sPaySdkReducer.getClass();
        featuresHandler.getClass();

        PollTickCallback tickCallback = new PollTickCallback(this);
        ResetStateAction resetAction = new ResetStateAction(this);
        // The storage is cast to ViewStateStore, so any other implementation fails at construction
        // with ClassCastException.
        ViewStateStore viewStateStore = (ViewStateStore) sPayStorage;

        StateFlow readonlyState = viewStateStore.readonlyState;
        // The store state passes through a delegating wrapper and a collecting wrapper before
        // mapLatest, which cancels the mapping of an older value when a newer one arrives.
        DelegatingStateFlow delegating = new DelegatingStateFlow(readonlyState);
        StateCollectingFlow collecting = new StateCollectingFlow(delegating);
        PrimaryStateMapper mapper = new PrimaryStateMapper(2, null);
        Flow mapped = FlowKt.mapLatest(collecting, mapper);
        // WhileSubscribed(0, Long.MAX_VALUE) stops the upstream as soon as the last subscriber
        // leaves and never resets the cached value; the value is null until the first mapping.
        this.primaryStateFlow = FlowKt.stateIn(mapped, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);

        // The data contract is cast to PaymentViewModel. The combined flow emits again whenever
        // the session id or the store state changes, once both have emitted.
        StateFlow asStateFlow = FlowKt.asStateFlow(((PaymentViewModel) sPayDataContract).sessionIdState);
        SecondaryStateCombiner combiner = new SecondaryStateCombiner(3, null);
        Flow combined = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(asStateFlow, readonlyState, combiner);
        this.secondaryStateFlow = FlowKt.stateIn(combined, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);

        this.mutableResult = StateFlowKt.MutableStateFlow(null);
        // Null primary values are dropped, so this flow emits only after the primary flow yields a
        // real state; mutableResult starts as null and is combined as it is.
        FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 filtered = new FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1(this.primaryStateFlow);
        ResultFallbackResolver resolver = new ResultFallbackResolver(3, null);
        Flow merged = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(filtered, this.mutableResult, resolver);
        this.combinedStateFlow = FlowKt.stateIn(merged, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);

        // Polling is only started while the outcome is still pending.
        if (viewStateStore.getState().outcome instanceof PendingOutcome) {
            this.timer = new PollTimer(this.pollIntervalMs, 1000L, tickCallback, resetAction);
            this.timer.start();
        }
    }

    @Override
    public final void handleAction(userx.w action) {
        if (action.equals(YPayEventSpecD.INSTANCE)) {
            this.primaryStateFlow.getValue();
        } else if (action.equals(YPayIntentFactory.INSTANCE)) {
            // Only this action cancels the timer. The null check covers the case where the timer
            // never started, and a swallowed UninitializedPropertyAccessException keeps the action
            // from failing while cancelling.
            try {
                CountDownTimer activeTimer = this.timer;
                if (activeTimer != null) activeTimer.cancel();
            } catch (UninitializedPropertyAccessException ignored) {
            }
            this.primaryStateFlow.getValue();
        }
    }

}
