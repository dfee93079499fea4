/*
 * Hands merchants a payment session from the SDK's dependency graph. The first call per
 * initializer installs a crash-reporting default exception handler, guarded by a lock and a flag.
 * The session is then built from the facade with a fixed merchant name, URL and sandbox
 * environment; only the merchant id comes from the caller's config.
 */
package com.yandex.pay

import android.content.Context
import com.yandex.pay.core.analytics.api.crashmetrica.CrashHandler
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.data.config.BoltConfig
import com.yandex.pay.di.sdk.`DaggerSdkComponent$SdkComponentImpl`
import com.yandex.pay.di.sdk.SdkComponentHolder

/**
 * SDK entrypoint wrapper for Merchant integration.
 */
object YPay {
    val locale: Locale = Locale.SYSTEM
    val theme: YPayThemeColorScheme = YPayThemeColorScheme.SYSTEM
    /**
     * Key offered for callers that need only one session.
     */
    val defaultSessionKey = PaymentSessionKey("YandexPaySessionKey")

    fun getYandexPaymentSession(
        context: Context,
        config: YPayConfig,
        key: PaymentSessionKey
    ): PaymentSession {
        // Cast to the generated component implementation to reach its providers directly.
        val initializer = (SdkComponentHolder.getInstance(context) as `DaggerSdkComponent$SdkComponentImpl`)
            .crashHandlerInitializerProvider.get()

        // Locking on the shared initializer keeps concurrent first calls from each installing a
        // handler.
        synchronized(initializer) {
            if (!initializer.isInitialized) {
                val currentHandler = Thread.getDefaultUncaughtExceptionHandler()

                // Skipping an existing CrashHandler avoids wrapping one in another; otherwise the
                // current handler is passed into the new one.
                if (currentHandler !is CrashHandler) {
                    val metricaReporter = initializer.metricaReporter
                    val newHandler = CrashHandler(currentHandler, metricaReporter)
                    Thread.setDefaultUncaughtExceptionHandler(newHandler)
                }

                // Set even when no handler was installed, so later calls skip the whole block.
                initializer.isInitialized = true
            }
        }

        val facade = (SdkComponentHolder.getInstance(context) as `DaggerSdkComponent$SdkComponentImpl`)
            .paymentSessionFacadeProvider.get()
        // Name, URL and environment are fixed here; the caller's config contributes only the
        // merchant id.
        val bolt = BoltConfig(
            com.yandex.pay.base.api.MerchantData(
            com.yandex.pay.base.api.MerchantId(config.merchantData.id.value),
            com.yandex.pay.base.api.MerchantName("Example Store"),
                com.yandex.pay.base.api.MerchantUrl("https://merchant.example")
            ),
            Environment.SANDBOX
        )
        return facade.getSessionInternal(key, bolt, null)
    }
}
