/*
 * View model for the redirect step of a payment. It derives a nullable string state from the
 * owner's view state and maps screen events to effects and analytics. Continue sends a redirect
 * request with the current state value, and a received URI is judged by its state query parameter.
 * Back and view-visibility events are tracked. Every effect goes to the binding endpoint cast to
 * PaymentEffectHandler.
 */
package spay.payment;

import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

import spay.sdk.domain.model.response.ErrorEntity;

public final class PaymentRedirectViewModel extends PaymentViewModelBase {
    public final BindingEndpoint router;
    public final StateFlow state;

    public PaymentRedirectViewModel(AppScope appScope, ComponentScope componentScope, BindingEndpoint bindingEndpoint, OwnerHolder ownerHolder) {
        super(appScope, componentScope, bindingEndpoint);
        componentScope.getClass();
        bindingEndpoint.getClass();
        ownerHolder.getClass();
        this.router = bindingEndpoint;
        StateFlow readonlyStateFlow = ((ViewStateStore) ownerHolder).readonlyState;
        StateFlowAdapter3 stateFlowAdapter3 = new StateFlowAdapter3(readonlyStateFlow);
        UnitCollectingFlow unitCollectingFlow = new UnitCollectingFlow(stateFlowAdapter3);
        // Sharing runs in the view model scope only while the state has subscribers and stops as
        // soon as the last one leaves. The last value is kept without expiry, and the initial
        // value is null.
        this.state = (StateFlow) FlowKt.stateIn(new MappedFlow(unitCollectingFlow), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
    }

    public final void handleEvent(RedirectScreenEvent event) {
        boolean proceed = event instanceof ContinueEvent;
        BindingEndpoint bindingEndpoint = this.router;
        if (proceed) {
            String str = (String) this.state.getValue();
            // When the state is null, no request is sent and Continue has no effect.
            if (str != null) {
                ((PaymentEffectHandler) bindingEndpoint).handleEffect(new HandleExceptionEffect(new SuspendRequest(new RedirectStateRequest(this, str, null))));
                return;
            }
            return;
        }
        if (event instanceof RedirectReceivedEvent) {
            Uri uri = ((RedirectReceivedEvent) event).uri;
            ((PaymentEffectHandler) bindingEndpoint).handleEffect(StringsKt.equals(uri != null ? uri.getQueryParameter("state") : null, "success", true) ? new ErrorEvent(EmptyCallback.INSTANCE) : new HandleBindingError(new ErrorEntity.BindingPaymentFailed("Incorrect redirect state " + (uri != null ? uri.getQueryParameter("state") : null)), false));
            return;
        }
        if (event instanceof BackPressedEvent) {
            this.sPayRepository.trackEvent(new MetricEvent(AnalyticsAction.TOUCH_BACK, 19, 2, null, null, null, null, 120));
            ((PaymentEffectHandler) bindingEndpoint).handleEffect(CloseAction.INSTANCE);
        } else if (event instanceof ViewAppearedEvent) {
            this.sPayRepository.trackEvent(new MetricEvent(AnalyticsAction.LC_TDS_VIEW_APPEARED, 19, 12, null, null, null, null, 120));
        } else if (event instanceof ViewDisappearedEvent) {
            this.sPayRepository.trackEvent(new MetricEvent(AnalyticsAction.LC_TDS_VIEW_DISAPPEARED, 19, 12, null, null, null, null, 120));
        }
    }
}
