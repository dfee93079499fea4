/*
 * Serializable request that hands FeedbackOptionsParamsDto to JrpcRequestDto, with the method name
 * always fixed to feedbackOptions.
 */
package com.torletor.platform.rate.api.data.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
internal data class FeedbackOptionsRequestDto(
    override val params: FeedbackOptionsParamsDto
) : JrpcRequestDto(method = "feedbackOptions", params = params)
