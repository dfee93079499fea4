/*
 * Implements SpayApiService by forwarding each request to api.paymentFlowApi, and most calls pass
 * straight through. payOnline and spasiboBonuses first read features through FeatureToggles.
 * payOnline reshapes sumBonuses, and spasiboBonuses picks the API version string. loadCards clears
 * one field of its request before sending it.
 */
package spay.payment

import spay.sdk.domain.model.request.BindingSessionIdRequestBody
import spay.sdk.domain.model.request.BindingV3SessionIdRequestBody
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PayBindingRequestBody
import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.request.SessionIdRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

internal class SpayApiRepository(
    private val api: PaymentFlowHolder,
    private val features: FeatureFlags
) : SpayApiService {

    override suspend fun payOnline(requestBody: PayOnlineRequestBody) = run {
        // Requests without sumBonuses are sent unchanged. When neither BOTH nor S_BONUSES_V2 is
        // enabled, the value's text is parsed to an integer, so text that is not a whole number
        // makes toInt throw NumberFormatException.
        val body = if (requestBody.sumBonuses != null) {
            if (!FeatureToggles.isEnabled(features, Feature.BOTH) && !FeatureToggles.isEnabled(features, Feature.S_BONUSES_V2)) {
                requestBody.copy(sumBonuses = requestBody.sumBonuses.toString().toInt())
            } else {
                // The decimal point goes before the last three digits.
                val bonuses = requestBody.sumBonuses.toString().padStart(3, '0')
                val builder = StringBuilder(bonuses)
                // For "12345" this gives "12.345" and "123" gives ".123"; text shorter than three
                // characters is first padded with leading zeros, so "12" gives ".012".
                builder.insert(bonuses.length - 3, '.')
                // The copy carries the text with the inserted point, not a number.
                requestBody.copy(sumBonuses = builder.toString())
            }
        } else requestBody

        // Sends the possibly rewritten body; the caller's requestBody is left as it was, since
        // copy builds a new instance.
        api.paymentFlowApi.payOnline(body)
    }

    /**
     * Each delegate below passes its argument unchanged and returns the API's result as is.
     */
    override suspend fun fetchCards(request: ListOfCardsRequestBody) = api.paymentFlowApi.fetchCards(request)

    override suspend fun fetchBnplPlan(request: PaymentBnplPlanRequestBody) = api.paymentFlowApi.fetchBnplPlan(request)
    override suspend fun fetchPayBinding(request: PayBindingRequestBody) = api.paymentFlowApi.fetchPayBinding(request)

    override suspend fun bindingSessionId(request: BindingSessionIdRequestBody) = api.paymentFlowApi.bindingSessionId(request)

    override suspend fun bindingV3SessionId(request: BindingV3SessionIdRequestBody) = api.paymentFlowApi.bindingV3SessionId(request)

    override suspend fun requestByKey(key: String) = api.paymentFlowApi.requestByKey(key)
    /**
     * The request is copied with its third component set to null and the other three kept, so only
     * that field is left out of the call.
     */
    override suspend fun loadCards(request: ListOfCardsRequestBody) = api.paymentFlowApi.loadCards(
        request.copy(request.component1(), request.component2(), null, request.component4())
    )

    override suspend fun spasiboBonuses(request: SpasiboBonusesRequestBody) = run {
        // Checks run in order. BOTH or S_BONUSES_V2 selects "v2" even if S_BONUSES_V1 is also on,
        // and S_BONUSES_V1 alone selects "v1". With none enabled, error throws
        // IllegalStateException before any call is made.
        val where = when {
            FeatureToggles.isEnabled(features, Feature.BOTH) -> "v2"
            FeatureToggles.isEnabled(features, Feature.S_BONUSES_V2) -> "v2"
            FeatureToggles.isEnabled(features, Feature.S_BONUSES_V1) -> "v1"
            else -> error("SBonuses Feature disabled")
        }
        api.paymentFlowApi.spasiboBonuses(request, where)
    }

    /**
     * Unlike paymentToken below, this sends the same request type but discards the response and
     * returns Unit.
     */
    override suspend fun submitPaymentToken(request: PaymentTokenRequestBody) {
        api.paymentFlowApi.submitPaymentToken(request)
    }
    override suspend fun paymentToken(request: PaymentTokenRequestBody) = api.paymentFlowApi.paymentToken(request)
    override suspend fun paymentOrder(request: PaymentOrderRequestBody) = api.paymentFlowApi.paymentOrder(request)
    override suspend fun sessionId(request: SessionIdRequestBody) = api.paymentFlowApi.sessionId(request)
    override suspend fun paymentBnplPlan(request: PaymentBnplPlanRequestBody) = api.paymentFlowApi.paymentBnplPlan(request)
    /**
     * The url is passed through as given, so the caller decides which endpoint receives the auth
     * request.
     */
    override suspend fun sdkAuth(url: String, request: SdkAuthRequestBody) = api.paymentFlowApi.sdkAuth(url, request)
    override suspend fun confirmOtp(request: ConfirmOtpRequestBody) = api.paymentFlowApi.confirmOtp(request)
    override suspend fun createOtpSdk(request: CreateOtpSdkRequestBody) = api.paymentFlowApi.createOtpSdk(request)
    override suspend fun fetchSdkStatus() = api.paymentFlowApi.fetchSdkStatus()
    override suspend fun createBindingOtp(request: CreateBindingOtpRequestBody) = api.paymentFlowApi.createBindingOtp(request)
    override suspend fun confirmBindingOtp(request: ConfirmBindingOtpRequestBody) = api.paymentFlowApi.confirmBindingOtp(request)
    override suspend fun payBinding(request: PayBindingRequestBody) = api.paymentFlowApi.payBinding(request)
}
