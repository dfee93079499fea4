/*
 * Builds a payment order request from session data and sends it through the session's order edit
 * collector on the IO dispatcher. A value read from the banner holder on IO is stored under the
 * key "ip" in the inn map. The BNPL feature flag decides whether both the auth value and the login
 * come from BNPL payment data or from merchant data.
 */
package spay.payment

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import spay.sdk.domain.model.BnplPaymentData
import spay.sdk.domain.model.request.PaymentOrderRequestBody

internal class CreatePaymentOrderLambda(
    private val paymentSession: PaymentSession,
    private val orderNumber: String
) {

    suspend operator fun invoke() {
        val ip = withContext(Dispatchers.IO) {
            StringValueLambda(paymentSession.bannerHolder).invoke()
        }

        val inn = mapOf("ip" to ip)

        val mData = paymentSession.getMerchantData()
        val sendOrderEditCollector = paymentSession.sendOrderEditCollector
        val featureFlags = paymentSession.featureFlags
        // This cast throws ClassCastException if the session's config is any other type.
        val appConfig = paymentSession.appConfig as SessionConfig

        val authValue = if (featureFlags.isEnabled(FeatureToggle.BNPL, ChangeInitiator.BY_USER)) {
            BnplPaymentData.bnplPaymentData.apiKey
        } else {
            mData.authorization
        }

        val login = if (featureFlags.isEnabled(FeatureToggle.BNPL, ChangeInitiator.BY_USER)) {
            BnplPaymentData.bnplPaymentData.merchantLogin
        } else {
            mData.merchantLogin
        }

        // Removing hyphens turns the 36-character UUID string into a 32-character id, and each
        // call gets a new one.
        val orderId = UUID.randomUUID().toString().replace("-", "")
        // A non-null lastAmount wins; otherwise the merchant data's orderId is sent as the amount.
        val amount = appConfig.lastAmount ?: mData.orderId

        val requestBody = PaymentOrderRequestBody(
            orderId = orderId,
            merchantLogin = login,
            amount = amount,
            orderNumber = orderNumber,
            inn = inn,
        )

        val input = GetPaymentOrderParams(
            authValue = authValue,
            requestBody = requestBody,
        )

        sendOrderEditCollector.processWithDispatcher(
            input = input,
            dispatcher = Dispatchers.IO
        )
    }
}
