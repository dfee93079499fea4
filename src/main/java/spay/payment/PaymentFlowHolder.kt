package spay.payment

import okhttp3.OkHttpClient

/**
 * Holds the APIs and the HTTP client used by the payment flow.
 */
internal class PaymentFlowHolder(
    val tokenProvider: FeatureFlags,
    val clientBuilder: OkHttpClient.Builder,
    val configStore: SslTrustConfig,
) {
    /**
     * Assigned after construction; reading either one before that throws.
     */
    lateinit var paymentFlowSPayApi: PaymentFlowApi
    lateinit var sdkClient: SdkClientApi
    var okHttpClient: OkHttpClient? = null
}
