/*
 * Keeps the payment session's state in two forms: the raw successful responses in plain vars, and
 * StateFlows built from them for the UI. The cards and BNPL plan responses are merged into one
 * OrderScreenDataResponse. That merge happens only when the stored cards response carries the flag
 * the caller asks for. resetState clears groups of fields chosen by step number.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import spay.sdk.domain.model.FraudMonInfo
import spay.sdk.domain.model.HelperScenario
import spay.sdk.domain.model.MerchantData
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PartsPaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.SessionIdResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.mapToPaymentPlanBnplResponseBody

class PaymentViewModel(
    scope: CoroutineScope
) : AppConfig {
    var merchantData: MerchantData? = null
    /**
     * Holds the flag stored with the last cards response, which getCardsResponseIfMatches compares
     * against; a null request matches only a null stored flag.
     */
    private var lastFlag: Boolean? = null
    var sessionResponse: ContentResponse.Success<SessionIdResponseBody>? = null
    var cardsResponse: ContentResponse.Success<ListOfCardsResponseBody>? = null
    var bnplResponse: ContentResponse.Success<PaymentPlanBnplResponseBody>? = null
    var lastAmount: String? = null
    var lastMessage: String? = null
    var isLoading: Boolean = false
    var fraudInfo: FraudMonInfo? = null
    var retryCount: Int = 0
    var helperScenario: HelperScenario? = null
    var dataSource: InMemoryUserRepository = InMemoryUserRepository()
    private val sessionState = MutableStateFlow<ContentResponse<SessionIdResponseBody>?>(null)
    private val _isReady = MutableStateFlow(true)
    val isReady = _isReady.asStateFlow()
    private val orderScreen = MutableStateFlow<OrderScreenDataResponse?>(null)
    val orderScreenState = orderScreen.asStateFlow()
    private val reservedState = MutableStateFlow<Any?>(null)
    private val errorState = MutableStateFlow<ShowPayBindingError?>(null)
    /**
     * Seeded from bnplResponse, which is still null while the object is being built, so this flow
     * starts at null and is filled by the apply methods.
     */
    private val paymentPlanState = MutableStateFlow<PaymentPlanBnplResponseBody?>(bnplResponse?.data)
    /**
     * Also starts at null; applyCardsResponse fills it and reset step 5 clears it.
     */
    private val cardsState = MutableStateFlow<ListOfCardsResponseBody?>(cardsResponse?.data)
    private val bannerListStateFlow = MutableStateFlow<List<ListOfCardsResponseBody.PromoInfo.BannerData>?>(null)
    private val merchantInfoStateFlow = MutableStateFlow<ListOfCardsResponseBody.MerchantInfo?>(null)
    val merchantInfo = merchantInfoStateFlow.asStateFlow()
    val defaultId = ""
    val selectedIds = mutableSetOf<String>()
    val sessionIdState = MutableStateFlow("-1")
    private val attemptState = MutableStateFlow(0)
    val attempts = attemptState.asStateFlow()
    private val stateHolder = MutableStateFlow(FeeInfo())
    val stateHolderFlow = stateHolder.asStateFlow()
    private val payStrategy = MutableStateFlow<PayStrategy>(PayStrategy.BasePay)
    val payStrategyState = payStrategy.asStateFlow()
    var selectedValue: String = ""

    /**
     * Stores the cards response and its flag, then republishes banners, merchant info and cards,
     * and rebuilds the order screen.
     */
    fun applyCardsResponse(
        payload: ContentResponse.Success<ListOfCardsResponseBody>,
        flag: Boolean?
    ) {
        cardsResponse = payload
        lastFlag = flag

        val data = payload.data
        bannerListStateFlow.value = data?.promoInfo?.bannerList
        merchantInfoStateFlow.value = data?.merchantInfo
        cardsState.value = payload.data
        // The flag was just stored, so the match check always passes here, and the screen is null
        // only when payload.data is null. moreThanOneCard stays true once set. Otherwise a
        // non-null additionalCards decides it; if that is null, a toolList with more than one tool
        // decides it. With three tools the result is true, and with no toolList it is 0 > 1, which
        // is false.
        orderScreen.value = getCardsResponseIfMatches(flag)
            ?.data
            ?.let { cards ->
                OrderScreenDataResponse(
                    listOfCardsResponseBody = cards,
                    paymentPlanBnplResponseBody = bnplResponse?.data,
                    spasiboBonusesResponseBody = null,
                    // A screen that already showed several cards keeps that flag
                    moreThanOneCard = orderScreenState.value?.moreThanOneCard == true ||
                        (cards.paymentToolInfo.additionalCards
                            ?: (cards.paymentToolInfo.toolList?.size ?: 0 > 1))
                )
            }

    }

    fun getPaymentTools(): List<ListOfCardsResponseBody.PaymentToolInfo.Tool>? {
        return cardsResponse?.data?.paymentToolInfo?.toolList
    }

    fun getMerchantData(): MerchantData? {
        // Returns null when merchantData is missing, by catching the exception thrown for that
        // case.
        return runCatching { merchantData ?: throw MerchantDataNullException } .getOrNull()
    }

    fun getPayStrategy(): PayStrategy {
        return payStrategyState.value
    }

    fun getSessionId(): String {
        return sessionResponse?.data?.sessionId ?: "-1"
    }

    fun getSessionResponse(): SessionIdResponseBody? {
        return sessionResponse?.data
    }

    fun getFirstPaymentAmount(): Long {
        // Returns the amount of the first scheduled BNPL payment on the current order screen, or 0
        // when any link in the chain is missing or the list is empty.
        return orderScreenState.value?.paymentPlanBnplResponseBody?.graphBnpl?.payments?.firstOrNull()?.amount ?: 0
    }

    /**
     * A mismatch only hides the stored response from the caller; it does not clear it.
     */
    fun getCardsResponseIfMatches(flag: Boolean?): ContentResponse.Success<ListOfCardsResponseBody>? {
        return if (lastFlag == flag) cardsResponse else null
    }

    /**
     * Stores the plan and rebuilds the order screen only if the cards response was stored with
     * flag false; otherwise the screen becomes null. Unlike applyCardsResponse, this does not pass
     * moreThanOneCard.
     */
    fun applyBnplResponse(payload: ContentResponse.Success<PaymentPlanBnplResponseBody>) {
        bnplResponse = payload
        paymentPlanState.value = payload.data

        orderScreen.value = getCardsResponseIfMatches(false)
            ?.data
            ?.let { cards ->
                OrderScreenDataResponse(
                    listOfCardsResponseBody = cards,
                    paymentPlanBnplResponseBody = bnplResponse?.data,
                    spasiboBonusesResponseBody = null
                )
            }
    }

    /**
     * Maps a parts plan to the regular plan type, then takes the same path as applyBnplResponse,
     * including the flag-false requirement.
     */
    fun applyPartsPaymentPlan(body: PartsPaymentPlanBnplResponseBody) {
        val mapped = body.mapToPaymentPlanBnplResponseBody()
        val response = ContentResponse.Success(mapped)
        bnplResponse = response
        paymentPlanState.value = response.data

        orderScreen.value = getCardsResponseIfMatches(false)
            ?.data
            ?.let { cards ->
                OrderScreenDataResponse(
                    listOfCardsResponseBody = cards,
                    paymentPlanBnplResponseBody = bnplResponse?.data,
                    spasiboBonusesResponseBody = null
                )
            }
    }

    // Reset steps are numbered from 1; 0 is not a valid step
    fun resetState(step: Int) {
        // Step 0 throws, and steps outside 0 to 6 do nothing. Steps 4 and 5 also clear the order
        // screen through updateOrderScreen(null).
        when (step) {
            0 -> throw NullPointerException()
            1 -> {
                sessionResponse = null
                sessionState.value = null
            }
            // Clears only the stored cards response; cardsState, the banner list, merchant info,
            // the stored flag and the order screen keep their values.
            2 -> {
                cardsResponse = null
                sessionState.value = null
                errorState.value = null
            }

            3 -> {
                bnplResponse = null
                sessionState.value = null
            }
            4 -> {
                sessionResponse = null
                cardsResponse = null
                bnplResponse = null
                sessionState.value = null
                updateOrderScreen(null)
                lastAmount = null
                errorState.value = null
            }
            5 -> {
                paymentPlanState.value = null
                cardsState.value = null
                sessionResponse = null
                cardsResponse = null
                bnplResponse = null
                sessionState.value = null
                updateOrderScreen(null)
                lastAmount = null
                errorState.value = null
                isLoading = false
                fraudInfo = null
                attemptState.value = 0
                stateHolder.value = FeeInfo()
                merchantData = null
            }
            6 -> {
                merchantData = null
            }
        }
    }

    /**
     * A null argument clears the screen. Non-null data is merged by copying the current screen, so
     * when no screen exists yet the result stays null. moreThanOneCard is worked out from the new
     * cards alone; for example, additionalCards false with two tools gives true.
     */
    fun updateOrderScreen(data: OrderScreenDataResponse?) {
        orderScreen.value = data?.let { current ->
            orderScreenState.value?.copy(
                current.listOfCardsResponseBody,
                current.paymentPlanBnplResponseBody,
                current.spasiboBonusesResponseBody,
                moreThanOneCard = current.listOfCardsResponseBody.paymentToolInfo.additionalCards == true ||
                    (current.listOfCardsResponseBody.paymentToolInfo.toolList?.size ?: 0 > 1)
            )
        }
    }
}
