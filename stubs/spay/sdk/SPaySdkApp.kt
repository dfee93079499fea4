// Stand-in for the SberPay SDK entry point, which no registry serves: keeps its start-up config, is never ready and answers every payment unpaid.
package spay.sdk

import android.app.Application
import android.content.Context
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPaySdkInitConfig

class SPaySdkApp private constructor() {
    var sdkComponent: Any? = null

    var initConfig: SPaySdkInitConfig? = null
        private set

    var cachedConfig: SPaySdkInitConfig? = null
        private set

    fun initialize(application: Application, config: SPaySdkInitConfig) {
        initConfig = config
    }

    fun cacheConfigToPreferences(config: SPaySdkInitConfig) {
        cachedConfig = config
    }

    fun isReadyForSPaySdk(context: Context, callback: (Boolean) -> Unit) {
        callback(false)
    }

    fun payWithBankInvoiceId(
        context: Context,
        apiKey: String,
        merchantLogin: String,
        bankInvoiceId: String,
        orderNumber: String,
        packageName: String,
        merchantDomain: String?,
        callback: (PaymentResult) -> Unit
    ) {
        callback(PaymentResult.Cancel)
    }

    companion object {
        private val instance = SPaySdkApp()

        @JvmStatic
        fun getInstance(): SPaySdkApp = instance
    }
}
