/*
 * Carries merchant data and the network environment as a BaseConfig; @Parcelize generates the
 * Parcelable code, so it can travel in Bundles or Intent extras.
 */
package com.yandex.pay.data.config

import android.os.Parcelable
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.network.models.environment.Environment
import kotlinx.parcelize.Parcelize

@Parcelize
data class BoltConfig(
    override val merchantData: MerchantData,
    override val environment: Environment,
) : BaseConfig, Parcelable
