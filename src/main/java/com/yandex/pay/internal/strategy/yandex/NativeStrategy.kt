/*
 * Builds the launch intent for an installed Pay Host app and describes that choice for analytics.
 * getStartIntent takes the host's start intent and pulls an IntentFactory from the payment
 * session's component. It then adds the factory's payment extras along with the version, theme,
 * locale and a splash-screen options bundle. params.paymentSession must be a PaySession whose
 * component is the generated session implementation, or the casts throw.
 */
package com.yandex.pay.internal.strategy.yandex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.yandex.pay.PaySession
import com.yandex.pay.YPay
import com.yandex.pay.YPayContractParams
import com.yandex.pay.core.network.models.features.FeatureFlag
import com.yandex.pay.di.sdk.`DaggerSdkComponent$SessionComponentImpl`
import com.yandex.pay.internal.strategy.yandex.utils.IntentFactory
import com.yandex.pay.internal.strategy.yandex.utils.PayHostInfo
import com.yandex.pay.metrica.StrategySelectionEvent
import userx.ContractStrategy
import userx.MetricaEvent

internal class NativeStrategy(
    private val payHost: PayHostInfo,
    private val requiredFeatureFlags: Set<FeatureFlag>,
) : ContractStrategy() {

    // Not collected; always reported as empty in the metrica event
    private val availablePackagesNames: List<String> = listOf()

    override fun getStartIntent(context: Context, params: YPayContractParams): Intent {
        val intentFactory: IntentFactory =
            ((params.paymentSession as PaySession).sessionComponent as `DaggerSdkComponent$SessionComponentImpl`)
                .intentFactoryProvider.get()
        // apply mutates and returns the Intent held by payHost itself, so extras are written onto
        // that same instance on every call.
        return payHost.packageStartIntent.apply {
            putExtras(intentFactory.createIntent(params.paymentData, requiredFeatureFlags))
            putExtra("client_models_version", "1.0.0")
            putExtra("theme_overlay", YPay.theme.name)
            putExtra("locale_overlay", YPay.locale.name)

            // Force the splash screen to be shown.
            val bundle = Bundle().apply {
                putInt("android.activity.splashScreenStyle", 1)
            }
            putExtra(ActivityResultContracts.StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE, bundle)
        }
    }

    override fun toMetricaEvent(): MetricaEvent = StrategySelectionEvent.Native(payHost.packageName, availablePackagesNames)
}
