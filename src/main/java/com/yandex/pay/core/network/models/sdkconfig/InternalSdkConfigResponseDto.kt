package com.yandex.pay.core.network.models.sdkconfig

import kotlinx.serialization.Serializable

/**
 * Объект ответа, содержащий [InternalConfigDto]
 */
@Serializable
internal data class InternalSdkConfigResponseDto(
    public val config: InternalConfigDto,
)
