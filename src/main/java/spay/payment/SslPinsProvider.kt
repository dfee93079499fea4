/*
 * Returns the pins from getCertificatePins followed by the SDK config's SSL pins.
 */
package spay.payment

internal class SslPinsProvider(
    private val owner: BaseWebViewClient
) : () -> List<String> {
    override fun invoke(): List<String> {
        val certificatePins = getCertificatePins()
        // Throws ConfigNullException when the config is missing; null sslPins adds nothing.
        val sdkConfig = owner.sPaySdkConfigRepository.sdkConfig
            ?: throw ConfigNullException
        return certificatePins + (sdkConfig.sslPins ?: emptyList())
    }
}
