/*
 * Derives BNPL order state as StateFlows from the shared component scope's loading flow, and turns
 * user actions into analytics events and effects dispatched through featureFlagManager. Two chains
 * branch from loading: payment plan to selected card to a navigation flag, and card list to
 * selected tool to agreement state. Most derived flows are shared WhileSubscribed with an initial
 * null, so they stay null until something collects them. The casts of componentScope to
 * PaymentViewState2 and of featureFlagManager to EffectDispatcher throw ClassCastException if
 * other implementations are passed in.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import userx.MetricaEvent

internal class BnplOrderViewModel(
    scope: AppScope,
    componentScope: ComponentScope,
    val analyticsTracker: OwnerHolder,
    val featureFlagManager: BindingEndpoint,
    val paymentMethod: FeatureFlags,
    val internalConfig: Analytics2,
    val navigator: PageTitleFetcher
) : BaseAuthViewModel(scope, componentScope, featureFlagManager) {

    val sessionId = SessionInfo

    /**
     * The payload is read once at construction; later changes in componentScope are not reflected
     * in this flow.
     */
    val _payload: StateFlow<Any?> =
        MutableStateFlow((componentScope as PaymentViewState2).payload).asStateFlow()

    val _billingId: StateFlow<Any?> =
        (componentScope as PaymentViewState2).isReady

    /**
     * Init blocks and property initialisers run in declaration order, so this flag is cleared
     * before any derived flow below is built.
     */
    init {
        (this.componentScope as PaymentViewState2).authFlags().isActive = false
    }

    /**
     * mapLatest cancels a mapping that is still running when loading emits again, so only the
     * newest loading value produces cards.
     */
    val cardsState: StateFlow<ListOfCardsResponseBody?> =
        (componentScope as PaymentViewState2).loading.mapLatest(CardsMapLambda(2, null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val paymentPlanState: StateFlow<PaymentPlanBnplResponseBody?> =
        (componentScope as PaymentViewState2).loading
            .mapLatest(BnplAmountCoroutine(componentScope, null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val selectedCardState =
        paymentPlanState.mapLatest(ChallengeStateAdapter(2, null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val bindingErrorShouldNavigateToOtp =
        selectedCardState.mapLatest(SumAmountsLambda(2, null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val verificationOperationFailed =
        (componentScope as PaymentViewState2).loading
            .mapLatest(OfferMapLambda(2, null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    init {
        StateFlowAdapter2((componentScope as PaymentViewState2).loading)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }

    val selectedToolState: StateFlow<ListOfCardsResponseBody.PaymentToolInfo.Tool?> =
        cardsState
            .mapLatest(FindPriorityToolLambda(this, componentScope, null))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * combine emits only after both filtered flows have produced at least one non-null value.
     */
    val agreementState =
        combine(
            cardsState.filterNotNull(),
            selectedToolState.filterNotNull(),
            ToolSelector(this, null)
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * These inputs are not filtered, so ResultBuilderSuspend also receives nulls, starting with
     * the initial null of each flow.
     */
    val submitState =
        combine(
            bindingErrorShouldNavigateToOtp,
            verificationOperationFailed,
            ResultBuilderSuspend(3, null)
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Eagerly starts collecting at once and keeps it running in viewModelScope, unlike the
     * WhileSubscribed flows around it.
     */
    private val amountState =
        paymentPlanState
            .mapLatest(BnplOfferMapper(this, null))
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Seeded once from paymentPlanState.value at construction, and nothing in this class assigns
     * it afterwards.
     */
    private val offerTextState: MutableStateFlow<ParsedStringData?> =
        MutableStateFlow(
            paymentPlanState.value?.offerText?.let { offerText ->
                TextUtils2.parse(offerText)
            }
        )

    val offerTextAndEnabledState =
        combine(
            amountState,
            offerTextState,
            FirstNonNullLambda(3, null)
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Обрабатывает действие пользователя (например, клики по кнопкам)
     */
    fun handleAction(action: MetricaEvent) {
        when (action) {
            is BnplPayEvent -> {
                analytics.track(AnalyticsEvent(TouchEvent.TOUCH_PAY, 8, 2))
                // The pay analytics event is tracked before these checks, so it is recorded even
                // when a missing tool or card list ends the action without an effect.
                val tool = selectedToolState.value ?: return
                val cardInfo = cardsState.value ?: return

                val toolList = cardInfo.paymentToolInfo
                    ?.toolList
                    ?: return
                // first throws NoSuchElementException if no tool in the list has the selected
                // tool's card number.
                val selectedCard = toolList.first { it.cardNumber == tool.cardNumber }

                // BNPL counts as available only when it is enabled by both user approval and
                // system approval.
                val canAvailable = paymentMethod.isEnabled(
                    FeatureKey.BNPL, approvalSource = ApprovalSource.BY_USER
                ) && paymentMethod.isEnabled(
                    key = FeatureKey.BNPL,
                    approvalSource = ApprovalSource.BY_SYSTEM
                )

                // SMS needs both the REFRESH_TOKEN flag and smsFlag; the cast throws if
                // internalConfig is not an Analytics2Impl.
                val isSms = paymentMethod.isEnabled(
                    key = FeatureKey.REFRESH_TOKEN,
                    approvalSource = null
                ) && (internalConfig as Analytics2Impl).smsFlag

                val effect = AuthState2(isSms, selectedCard, canAvailable, null)
                (featureFlagManager as EffectDispatcher).handleEffect(effect)
            }

            is BnplCardSelectEvent -> {
                // The refresh runs on the IO dispatcher inside viewModelScope and is cancelled
                // when the view model is cleared.
                viewModelScope.launch(Dispatchers.IO, block = RefreshCardsCoroutine(this, null))
            }

            is UpdateStateDefault -> {
                val cardsCount =
                    cardsState.value
                        ?.paymentToolInfo
                        ?.toolList
                        ?.size
                // The card picker opens only when two or more tools are listed; with a single
                // card, nothing is tracked or dispatched.
                if (cardsCount.orZero() > 1) {
                    analytics.track(AnalyticsEvent(TouchEvent.TOUCH_CARD, 8, 2))
                    val effect = AskForFullEmission(
                        sessionId = sessionId,
                        issuerPageUrl = null,
                        isCritical = false
                    )
                    (featureFlagManager as EffectDispatcher).handleEffect(effect)
                }
            }

            is UpdateCheckBoxAgreementStatus -> {
                (componentScope as PaymentViewState2).readyState.value = action.checked
                // Tracked after the agreement state has been written.
                analytics.track(AnalyticsEvent(TouchEvent.TOUCH_APPROVE_BNPL, 8, 2))
            }

            is AgreementConditionsClickEvent -> {
                // Index 0 tracks a contract view and index 1 an agreement view; any other index
                // tracks nothing but still opens the agreement screen.
                when (action.index) {
                    0 -> {
                        analytics.track(AnalyticsEvent(TouchEvent.TOUCH_CONTRACT_VIEW, 8, 2))
                    }

                    1 -> {
                        analytics.track(AnalyticsEvent(TouchEvent.TOUCH_AGREEMENT_VIEW, 8, 2))
                    }
                }
                val effect = BnplAgreementScreen(
                    agreementUrl = action.uri
                )
                (featureFlagManager as EffectDispatcher).handleEffect(effect)
            }
        }
    }
}
