/*
 * Builds the launch intent for paying in a custom tab of a chosen browser. The mobile SDK applink
 * is sent directly as the page URL, unlike the Account Manager strategy, which wraps it. The
 * payment data's own URL is kept as the short URL, and factory extras are merged in before the
 * named fields. toMetricaEvent reports the chosen package together with the candidate packages it
 * was picked from.
 */
package com.yandex.pay.internal.strategy.chrome

import android.content.Context
import android.content.Intent
import com.yandex.pay.PaySession
import com.yandex.pay.YPayContractParams
import com.yandex.pay.di.sdk.`DaggerSdkComponent$SessionComponentImpl`
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabPaymentActivity
import com.yandex.pay.internal.strategy.chrome.presentation.PaymentUrlFactory
import com.yandex.pay.metrica.StrategySelectionEvent
import userx.MetricaEvent
import userx.ContractStrategy

/** Стратегия перехода на страницу оплаты с помощью кастомных вкладок. */
class ChromeTabStrategy(
    val packageName: String,
    val clientId: String,
    val availablePackagesNames: List<String>
) : ContractStrategy() {

    override fun getStartIntent(context: Context, contractParams: YPayContractParams): Intent {
        val paymentData = contractParams.paymentData
        val paymentSession = contractParams.paymentSession

        val paymentUrl =
            PaymentUrlFactory.createMobSdkApplink(clientId, paymentData, paymentSession)
        val shortUrl = paymentData.paymentUrl

        // The session must be a PaySession backed by the generated Dagger session component; any
        // other implementation fails this cast.
        val sessionComponent =
            (paymentSession as PaySession).sessionComponent as `DaggerSdkComponent$SessionComponentImpl`
        val intentFactory = sessionComponent.intentFactoryProvider.get()

        val extra = intentFactory.createIntent(paymentData, emptySet())

        // putExtras runs before the named putExtra calls, so these keys win over same-named
        // factory extras.
        val paymentIntent = Intent(context, ChromeTabPaymentActivity::class.java).apply {
            putExtras(extra)
            putExtra("browser_package_name", packageName)
            putExtra("payment_data", paymentData)
            putExtra("payment_url", paymentUrl)
            putExtra("short_url", shortUrl)
            putExtra("env_key", contractParams.paymentSession.sessionConfig.environment.name)
        }

        return paymentIntent
    }

    override fun toMetricaEvent(): MetricaEvent {
        return StrategySelectionEvent.ChromeTab(
            packageName,
            availablePackagesNames
        )
    }
}
