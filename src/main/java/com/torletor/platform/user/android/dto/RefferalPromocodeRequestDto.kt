/*
 * Request with the fixed method name "refferalPromocode", whose params hold a buyerId string and
 * an exception flag.
 */
package com.torletor.platform.user.android.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

/**
 * The same BodyDto is both the overriding params property and the value passed to the
 * JrpcRequestDto constructor.
 */
@Serializable
class RefferalPromocodeRequestDto(
    override val params: BodyDto
) : JrpcRequestDto(
    method = "refferalPromocode",
    params = params
) {
    @Serializable
    class BodyDto(
        val buyerId: String,
        val exception: Boolean
    )
}
