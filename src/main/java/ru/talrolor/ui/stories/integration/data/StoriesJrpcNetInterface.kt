/*
 * Declares Retrofit suspend calls for the Stories JRPC endpoint. One call fetches the full-screen
 * list, and three report watched, clicked or closed. Each one POSTs its DTO as the body, and the
 * three report calls get back an empty JRPC payload.
 */
package ru.talrolor.ui.stories.integration.data

import com.torletor.platform.netclient.wrapper.EmptyResponse
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import retrofit2.http.Body
import retrofit2.http.POST
import ru.talrolor.ui.stories.integration.data.dto.FullScreenGetListRequestDto
import ru.talrolor.ui.stories.integration.data.dto.FullScreenGetListResponseDto
import ru.talrolor.ui.stories.integration.data.dto.FullScreenMarkClickedRequestDto
import ru.talrolor.ui.stories.integration.data.dto.FullScreenMarkClosedRequestDto
import ru.talrolor.ui.stories.integration.data.dto.FullScreenMarkWatchedRequestDto

/**
 * JRPC‑методы модуля Stories.
 */
internal interface StoriesJrpcNetInterface {

    /**
     * With no leading slash, Retrofit appends jrpc to the base URL's path. The leading slash on
     * the other three makes their paths resolve from the host root instead.
     */
    @POST("jrpc")
    suspend fun fullscreenGetList(@Body request: FullScreenGetListRequestDto): JrpcResponseDto<FullScreenGetListResponseDto>

    @POST("/jrpc")
    suspend fun fullscreenMarkWatched(@Body request: FullScreenMarkWatchedRequestDto): JrpcResponseDto<EmptyResponse>

    @POST("/jrpc")
    suspend fun fullscreenMarkClicked(@Body request: FullScreenMarkClickedRequestDto): JrpcResponseDto<EmptyResponse>

    @POST("/jrpc")
    suspend fun fullscreenMarkClosed(@Body request: FullScreenMarkClosedRequestDto): JrpcResponseDto<EmptyResponse>
}
