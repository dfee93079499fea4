/*
 * On invoke, passes the stored init config to the app's cacheConfigToPreferences and suspends
 * until that call returns.
 */
package spay.payment

import spay.sdk.SPaySdkApp
import spay.sdk.api.SPaySdkInitConfig

class CacheConfigLambda(
    private val app: SPaySdkApp,
    private val config: SPaySdkInitConfig
) {
    suspend operator fun invoke() {
        app.cacheConfigToPreferences(config)
    }
}
