// Stand-in for the SberPay SDK entry point, which no registry serves: keeps its start-up config, is ready once started in the stage that needs no bank app, keeps each payment it is asked for and answers it unpaid.
package spay.sdk

import android.app.Application
import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SPayStage
import spay.sdk.api.model.SPaymentRequest

class SPaySdkApp private constructor() {
    var sdkComponent: Any? = null

    var initConfig: SPaySdkInitConfig? = null
        private set

    val payments = CopyOnWriteArrayList<SPaymentRequest>()

    fun initialize(application: Application, config: SPaySdkInitConfig) {
        initConfig = config
    }

    fun cacheConfigToPreferences(config: SPaySdkInitConfig) {
    }

    fun isReadyForSPaySdk(context: Context, callback: (Boolean) -> Unit) {
        callback(initConfig?.stage == SPayStage.SandBoxWithoutBankApp)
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
        payments += SPaymentRequest(context, apiKey, merchantLogin, bankInvoiceId, orderNumber, packageName, null, callback)
        callback(PaymentResult.Cancel)
    }

    companion object {
        private val instance = SPaySdkApp()

        @JvmStatic
        fun getInstance(): SPaySdkApp = instance
    }
}
