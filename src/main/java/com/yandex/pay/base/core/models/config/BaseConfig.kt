/*
 * Contract for Parcelable configurations that carry the network environment and merchant data to
 * whatever consumes them.
 */
package com.yandex.pay.base.core.models.config

import android.os.Parcelable
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.core.network.models.environment.Environment

public interface BaseConfig : Parcelable {
    public val environment: Environment
    public val merchantData: MerchantData
}
