/*
 * Builds the launch intent for paying through an installed Account Manager host. The long mobile
 * SDK applink is wrapped inside an environment-specific open-payment URL, extras come from the
 * session's intent factory, and the intent targets the custom-tab payment activity with the host
 * package in the browser slot. toMetricaEvent reports the chosen host for strategy-selection
 * analytics. The payment session must be a PaySession whose session component is the generated
 * Dagger implementation, or the casts throw.
 */
package com.yandex.pay.internal.strategy.accountmanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yandex.pay.PaySession
import com.yandex.pay.YPayContractParams
import com.yandex.pay.di.sdk.`DaggerSdkComponent$SessionComponentImpl`
import com.yandex.pay.internal.strategy.accountmanager.utils.AmHostInfo
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabPaymentActivity
import com.yandex.pay.internal.strategy.chrome.presentation.PaymentUrlFactory
import com.yandex.pay.metrica.StrategySelectionEvent
import userx.MetricaEvent
import userx.ContractStrategy

/** Стратегия перехода на страницу оплаты с помощью Account Manager. */
class AccountManagerStrategy(
    val amHostInfo: AmHostInfo,
    val clientId: String
) : ContractStrategy() {

    /**
     * Always empty here, so the metrica event carries no alternative packages.
     */
    val availablePackagesNames: List<String> = listOf()

    override fun getStartIntent(context: Context, contractParams: YPayContractParams): Intent {
        val paymentData = contractParams.paymentData
        val paymentSession = contractParams.paymentSession

        val longPaymentUrl =
            PaymentUrlFactory.createMobSdkApplink(clientId, paymentData, paymentSession)

        val environment = paymentSession.sessionConfig.environment
        // The template with its %s is handed to getPathByEnvironment along with the session
        // environment. The long applink and the session id are then attached as pay_url and
        // pay_session_id, so both travel inside one URL.
        val shortPaymentUri =
            Uri.parse(PaymentUrlFactory.getPathByEnvironment("https://am.%s/open-payment", environment))
                .buildUpon()
                .apply {
                    appendQueryParameter("pay_url", longPaymentUrl)
                    appendQueryParameter("pay_session_id", paymentSession.sessionConfig.sessionId)
                }
                .build()


        // payment_url carries this wrapped URL, while short_url keeps the URL already present in
        // the payment data.
        val paymentUrl = shortPaymentUri.toString()
        val shortUrl = paymentData.paymentUrl

        val sessionComponent =
            (paymentSession as PaySession).sessionComponent as `DaggerSdkComponent$SessionComponentImpl`
        val intentFactory = sessionComponent.intentFactoryProvider.get()

        val extra = intentFactory.createIntent(paymentData, emptySet())

        // Factory extras go in first, so the named extras put after them override any extras with
        // the same keys.
        val paymentIntent = Intent(context, ChromeTabPaymentActivity::class.java).apply {
            putExtras(extra)
            // The Account Manager host package fills the same browser_package_name slot that
            // ChromeTabStrategy fills with a browser package.
            putExtra("browser_package_name", amHostInfo.packageName)
            putExtra("payment_data", paymentData)
            putExtra("payment_url", paymentUrl)
            putExtra("short_url", shortUrl)
            putExtra("env_key", contractParams.paymentSession.sessionConfig.environment.name)
        }
        return paymentIntent
    }

    override fun toMetricaEvent(): MetricaEvent {
        return StrategySelectionEvent.AccountManager(
            amHostInfo.packageName,
            availablePackagesNames
        )
    }
}
