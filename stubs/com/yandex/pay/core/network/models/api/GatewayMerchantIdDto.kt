// Stand-in for the Yandex Pay SDK gateway merchant id, which no registry serves.
package com.yandex.pay.core.network.models.api

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class GatewayMerchantIdDto(val value: String)
