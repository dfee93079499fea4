/*
 * Serializable request that hands RateOrderParamsDto to JrpcRequestDto under the method name
 * feedbackSend; unlike its sibling, not a data class.
 */
package com.torletor.platform.rate.api.data.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
internal class RateOrderRequestDto(
    override val params: RateOrderParamsDto
) : JrpcRequestDto(method = "feedbackSend", params = params)
