/*
 * Builds a JrpcRequestDto with method fixed to fullscreenGetList, overriding params with the typed
 * parameters DTO.
 */
package ru.talrolor.ui.stories.integration.data.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
internal class FullScreenGetListRequestDto(
    override val params: FullScreenGetListParamsDto
) : JrpcRequestDto(method = "fullscreenGetList", params = params)
