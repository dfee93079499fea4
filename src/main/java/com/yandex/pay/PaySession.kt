/*
 * Exposes a session's config and redirection config, pulling both from the session component once,
 * at construction.
 */
package com.yandex.pay

import com.yandex.pay.data.redirection.RedirectionConfig
import com.yandex.pay.data.redirection.RedirectionConfigProvider
import com.yandex.pay.data.redirection.models.RedirectionConfigData
import com.yandex.pay.di.sdk.`DaggerSdkComponent$SessionComponentImpl` as SessionComponentImpl
import com.yandex.pay.di.session.SessionComponent

internal class PaySession internal constructor(
    internal val sessionComponent: SessionComponent,
) : PaymentSession, RedirectionConfigProvider {

    override val sessionConfig: SessionConfig

    private val redirectionConfig: RedirectionConfig

    init {
        // Throws ClassCastException unless the component is SessionComponentImpl. Both providers
        // are read only here, so the two values stay fixed for this session.
        val impl = sessionComponent as SessionComponentImpl
        sessionConfig = impl.provideSessionConfigProvider.get()
        redirectionConfig = impl.bindRedirectionConfigProvider.get()
    }

    override fun tryGetRedirectionConfig(): RedirectionConfigData? {
        // Returns the config's current value, which may be null; waitRedirectionConfig suspends on
        // the loading of this same object.
        return redirectionConfig.redirectionConfig
    }

    override suspend fun waitRedirectionConfig() {
        redirectionConfig.waitForLoadingFinished()
    }
}
