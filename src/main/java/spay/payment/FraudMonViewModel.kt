/*
 * Backs the fraud-monitoring screen: it reads the fraud check result from the owner's state, turns
 * its form parameters into screen text, and reacts to user actions. The init block starts a
 * coroutine in viewModelScope, so that work is cancelled when the view model is cleared.
 * Confirming marks the payment state as confirmed genuine, sends a successful auth state through
 * the interactor, and records an analytics event. Cancelling records an event and then sends a
 * close action, while the OTP appeared and disappeared actions only record events.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import spay.sdk.domain.model.FraudMonInfo

class FraudMonViewModel(
    appScope: AppScope,
    config: ComponentScope,
    navigator: Navigator2,
    interactor: BindingEndpoint,
    ownerHolder: OwnerHolder,
    featureFlags: FeatureFlags,
    analytics: Analytics2
) : BaseStateHandler(appScope, config, interactor) {
    
    /**
     * Read once at construction, so later changes to the owner's state do not reach this field;
     * each cast throws if the state holds another type.
     */
    private val fraudMonSource: ActionState =
        ((ownerHolder as OwnerHolderImpl).state.value as OwnerState).source as ActionState
    /**
     * Kept here so handleAction can cast it to BindingEndpointImpl and send states through it.
     */
    private val interactor: BindingEndpoint = interactor
    
    /**
     * Stays null until fetchFraudMonForm emits; because it is a StateFlow, emitting a value equal
     * to the current one does not notify collectors again.
     */
    private val formState = MutableStateFlow<ScreenData?>(null)
    
    init {
        viewModelScope.launch(block = SuspendCallAction(this))
    }
    
    /**
     * Throws ClassCastException for any action that is not a FraudMonAction.
     */
    fun handleAction(action: UiAction) {
        when (action as FraudMonAction) {
            // The fraud info is set before the success state is sent, and the analytics event is
            // recorded last.
            ConfirmAction -> {
                // Confirm genuine
                (state as PaymentViewState2).fraudInfo = FraudMonInfo("CONFIRMED_GENUINE")
                (interactor as BindingEndpointImpl).send(AuthState2(
                    success = true,
                    token = null,
                    error = null,
                    data = null
                ))
                appScope.trackEvent(MetricEvent(
                    type = AnalyticsEventType.TOUCH_CONFIRM_OPERATION_BUTTON,
                    category = 15,
                    params = 2
                ))
            }
            // In this branch the analytics event is recorded before the close action is sent.
            CancelAction2 -> {
                appScope.trackEvent(MetricEvent(
                    type = AnalyticsEventType.TOUCH_CANCEL_BUTTON,
                    category = 15,
                    params = 2
                ))
                (interactor as BindingEndpointImpl).send(CloseAction)
            }
            // Only records analytics; no state is changed or sent.
            OtpAppearedAction -> {
                appScope.trackEvent(MetricEvent(
                    type = AnalyticsEventType.LC_OTP_REVIEW_VIEW_APPEARED,
                    category = 15,
                    params = 13
                ))
            }
            // Mirrors the appeared case, with a different event type and params value.
            OtpDisappearedAction -> {
                appScope.trackEvent(MetricEvent(
                    type = AnalyticsEventType.LC_OTP_REVIEW_VIEW_DISAPPEARED,
                    category = 15,
                    params = 14
                ))
            }
        }
    }
    
    /**
     * Emits nothing when there is no check result or it has no form parameters, so formState keeps
     * its previous value.
     */
    suspend fun fetchFraudMonForm() {
        val viewState = fraudMonSource.fraudMonStore.getCheckResult()
        // Each missing text field becomes an empty string, so a null header with text "Check"
        // yields header "" and text "Check".
        viewState?.let { state ->
            state.formParameters?.let { params ->
                formState.emit(
                    ScreenData(
                        header = params.header ?: "",
                        text = params.text ?: "",
                        buttonConfirmText = params.buttonConfirmText ?: "",
                        buttonDeclineText = params.buttonDeclineText ?: ""
                    )
                )
            }
        }
    }
}
