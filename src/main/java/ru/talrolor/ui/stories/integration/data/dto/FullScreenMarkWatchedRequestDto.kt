/*
 * Builds a serializable request that fixes the method name "fullscreenMarkWatched" and passes the
 * banner parameters up to JrpcRequestDto.
 */
package ru.talrolor.ui.stories.integration.data.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
internal class FullScreenMarkWatchedRequestDto(
    override val params: FullScreenMarkWatchedParamsDto,
) : JrpcRequestDto(
    method = "fullscreenMarkWatched",
    params = params,
)
