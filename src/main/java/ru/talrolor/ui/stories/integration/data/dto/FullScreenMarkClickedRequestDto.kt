/*
 * Builds a JrpcRequestDto with method fullscreenMarkClicked, passing the same params object to the
 * base constructor and overriding it here.
 */
package ru.talrolor.ui.stories.integration.data.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto

import kotlinx.serialization.Serializable

@Serializable
class FullScreenMarkClickedRequestDto(
    override val params: FullScreenMarkClickedParamsDto,
) : JrpcRequestDto(
    method = "fullscreenMarkClicked",
    params = params,
)
