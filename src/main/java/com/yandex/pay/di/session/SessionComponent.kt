/*
 * Describes the per-session dependency graph, which supplies the factory for the Chrome tab
 * activity's view model. Its functional Factory builds the concrete graph from a session key, a
 * config and optional internal dependencies. The session facade calls it only for keys that have
 * no stored session.
 */
package com.yandex.pay.di.session

import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.di.sdk.`DaggerSdkComponent$SessionComponentImpl`
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel

internal interface SessionComponent {

    fun provideChromeTabActivityViewModelFactory(): ChromeTabActivityViewModel.Factory

    fun interface Factory {

        fun create(
            key: PaymentSessionKey,
            config: BaseConfig,
            dependencies: InternalSessionDependencies?,
        ): `DaggerSdkComponent$SessionComponentImpl`
    }
}
