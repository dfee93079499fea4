// Stand-in for the Yandex Pay SDK payment gateway name, which no registry serves.
package com.yandex.pay.core.network.models.api

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class GatewayDto(val value: String)
