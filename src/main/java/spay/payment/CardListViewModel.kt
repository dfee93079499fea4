/*
 * Backs the card list screen. It derives the card list and an order summary from the shared
 * PaymentViewModel's flows, and takes the screen mode and initial tool from the router's current
 * payload when it is built. Card taps log metrics, update the router's selected tool and run the
 * bonus-payment click handler. Construction throws unless componentScope is a PaymentViewModel and
 * the router payload is a PaymentEvent.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class CardListViewModel(
    appScope: AppScope,
    componentScope: ComponentScope,
    private val paymentRouter: PaymentRouter,
    private val navigator: BindingEndpoint,
    private val featureRegistry: FeatureFlags
) : BaseAuthViewModel(appScope, componentScope, navigator) {

    /**
     * Built on the first card tap, after construction has finished.
     */
    private val delegates by lazy { IsBonusPaymentAllowed(componentScope = componentScope, viewModel = this) }

    /**
     * Starts eagerly with null, so value stays null until the first card state is mapped, and
     * onCardEvent reads that value directly.
     */
    val cardsFlow = (componentScope as PaymentViewModel)
        .cardsState
        .mapLatest(PaymentToolListExtractor())
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Emits only once all three sources have produced a value, because the first two skip nulls,
     * and it stays active only while subscribed.
     */
    val summaryFlow = combine(
        (componentScope as PaymentViewModel)
            .secondaryState.asStateFlow().filterNotNull(),
        componentScope.cardsState.filterNotNull(),
        componentScope.stateHolderFlow,
        ::OrderSplitLambda
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    val screenModeFlow: StateFlow<Any?>

    private var screenMode: OrderScreenMode by Delegates.notNull()

    init {
        val mutableScreenModeFlow = MutableStateFlow<Any?>(null)
        screenModeFlow = mutableScreenModeFlow.asStateFlow()

        val payload = paymentRouter.state.value.payload
        // Any other payload throws IllegalStateException with the whole router state as its
        // message.
        if (payload !is PaymentEvent) error(paymentRouter.state.value)

        screenMode = payload.screenMode

        mutableScreenModeFlow.value = payload.tool
    }

    fun onCardEvent(event: CardListEvent) {
        when {
            event == CardListAppeared -> this.appScope.log(
                MetricEvent(CardListMetricAction.LC_LIST_CARD_VIEW_APPEARED, 6, 12)
            )

            event == CardListDisappeared
            -> this.appScope.log(
                MetricEvent(CardListMetricAction.LC_LIST_CARD_VIEW_DISAPPEARED, 6, 12)
            )

            event is CardSelected -> {
                val card = event.card
                this.appScope.log(
                    MetricEvent(CardListMetricAction.TOUCH_CARD, 6, 2)
                )
                // Looks up the tapped card by card number; if the list is null or has no match,
                // the selected tool stays unchanged but the click handler still runs.
                cardsFlow.value?.firstOrNull {
                    it.cardNumber == card.cardNumber
                }?.let { tool ->
                    paymentRouter.state.value = paymentRouter.state.value.copy(selectedTool = tool)
                }
                viewModelScope.launch {
                    delegates.handleClick()
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
