/*
 * Derives BNPL screen state from the order screen flow of a PaymentViewState2 cache and turns UI
 * events into metrics, navigation and cache writes. The order screen becomes a payment plan, which
 * feeds offer text, summed amounts and loader state. Amounts with the card count make the button
 * state, and loader state with the plan's offer text make the agreement state. Construction fails
 * unless the cache is a PaymentViewState2 and the analytics mode is a BnplMode.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import userx.BnplEvent

internal class BnplViewModel(
    appScope: AppScope,
    csStakeHolder: CacheStore,
    strategyProvider: Analytics2,
    private val dispatcher: ConfigProvider,
    private val flowSurface: FeatureFlags,
    private val resProvider: PageTitleFetcher,
) : BaseViewModel(appScope, csStakeHolder, dispatcher) {

    private val orderScreenFlow = (csStakeHolder as PaymentViewState2).orderScreen
    val bnplAmountState = MutableStateFlow((csStakeHolder as PaymentViewState2).retryCount).asStateFlow()

    /**
     * Starts as null, and that null is passed down the mapLatest chain, so each mapping also runs
     * on null; a newer value cancels a mapping that has not finished.
     */
    private val paymentPlanState =
        orderScreenFlow.mapLatest { it.mapToPaymentPlan() }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), null
        )

    private val offerTextState =
        paymentPlanState.mapLatest { it.mapToBnplScheduleFormattedValue() }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), null
        )

    private val sumAmountsState =
        offerTextState.mapLatest { it.sumAmounts() }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), null
        )

    /**
     * Starts eagerly and stays active for the life of viewModelScope, unlike the WhileSubscribed
     * states, which stop when nothing collects them.
     */
    private val offerLoaderState =
        paymentPlanState.mapLatest { it.mapToOfferState(flowSurface, resProvider) }.stateIn(
            viewModelScope, SharingStarted.Eagerly, null
        )

    /**
     * Both fields stay null until the loader state and the plan have values.
     */
    val bnplAgreementState =
        combine(
            offerLoaderState,
            paymentPlanState,
        ) { bnplOfferState, paymentPlan ->
            OfferTextAndEnabledState(
                enabled = bnplOfferState?.enabled,
                offerText = paymentPlan?.offerText?.toOfferText(),
            )
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), null
        )

    private val cardsState =
        orderScreenFlow.mapLatest { it.mapToCards() }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), null
        )

    /**
     * The card count falls back to 0 while cards are unknown; three cards give
     * BnplButtonState(amount, 3).
     */
    val buttonState =
        combine(
            sumAmountsState,
            cardsState,
        ) { amount, cards ->
            BnplButtonState(
                amount,
                cards?.size ?: 0,
            )
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), null
        )

    val loadingState =
        (csStakeHolder as PaymentViewState2).isReady

    /**
     * True while isReady is false; false until a first value arrives.
     */
    val enabledState =
        loadingState.mapLatest { it.not() }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), false
        )

    init {
        val analytics = strategyProvider as Analytics2Impl
        // Any mode other than BnplMode throws IllegalStateException carrying the config.
        if (analytics.config().mode !is BnplMode) {
            error(analytics.config())
        }
    }

    fun handleEvent(event: BnplEvent) {
        when (event) {
            // Runs on the IO dispatcher in viewModelScope, so it is cancelled when the view model
            // is cleared.
            ApproveEvent -> {
                viewModelScope.launch(Dispatchers.IO) {
                    selectBnpl()
                }
            }

            AnalyticsTracker2 -> {
                viewModelScope.launch(Dispatchers.IO) {
                    sendTouchConfirmed()
                }
            }

            ViewAppearedEvent -> appScope.sendEvent(
                MetricEvent(
                    action = MetricAction.LC_BNPL_VIEW_APPEARED,
                    view = 7,
                    actionType = 12
                )
            )

            ViewDisappearedEvent -> appScope.sendEvent(
                MetricEvent(
                    action = MetricAction.LC_BNPL_VIEW_DISAPPEARED,
                    view = 7,
                    actionType = 12
                )
            )

            is OpenAgreementEvent -> {
                // Navigation below happens for every count, even when no metric is sent.
                event.asAnalyticEvent()?.let {
                    appScope.sendEvent(it)
                }

                (dispatcher as ConfigProviderImpl).navigate(BnplAgreementScreen(event.agreementUrl))
            }

            is AgreementChangedEvent -> {
                (cacheStore as PaymentViewState2).readyState.value = event.isAgreed
                // Sent on every change, whether isAgreed is true or false.
                appScope.sendEvent(
                    MetricEvent(
                        action = MetricAction.TOUCH_APPROVE_BNPL,
                        view = 7,
                        actionType = 2
                    )
                )
            }
        }
    }

    /**
     * Count 0 gives the contract view metric, 1 gives the agreement view metric, and anything else
     * gives null.
     */
    private fun OpenAgreementEvent.asAnalyticEvent() =
        when (count) {
            0 -> {
                MetricEvent(
                    action = MetricAction.TOUCH_CONTRACT_VIEW,
                    view = 7,
                    actionType = 2
                )
            }

            1 -> {
                MetricEvent(
                    action = MetricAction.TOUCH_AGREEMENT_VIEW,
                    view = 7,
                    actionType = 2
                )
            }

            else -> null
        }

}
