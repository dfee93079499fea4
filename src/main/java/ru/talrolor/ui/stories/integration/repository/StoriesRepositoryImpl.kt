/*
 * Sends fullscreen story actions and list requests through netJrpcInterface and fetches
 * placeholder values from UsersApi, running each network call on the IO dispatcher. The three mark
 * methods each wrap an Int banner id, as a string, in a request DTO and pass the response to
 * resultOrThrow. getFullscreenList turns the response items into InAppStoryPayload objects and
 * sets the shared loadedState flag. After that, every later call on the same instance returns an
 * empty list without a request.
 */
package ru.talrolor.ui.stories.integration.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.inappstories.model.InAppStoryPayload
import com.torletor.platform.inappstories.repository.StoriesRepository
import com.torletor.platform.netclient.resultOrThrow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.UsersApi
import org.openapitools.client.infrastructure.ApiOptions
import ru.talrolor.ui.stories.integration.data.StoriesJrpcNetInterface
import ru.talrolor.ui.stories.integration.data.dto.FullScreenGetListParamsDto
import ru.talrolor.ui.stories.integration.data.dto.FullScreenGetListRequestDto
import ru.talrolor.ui.stories.integration.data.dto.FullScreenMarkClickedParamsDto
import ru.talrolor.ui.stories.integration.data.dto.FullScreenMarkClickedRequestDto
import ru.talrolor.ui.stories.integration.data.dto.FullScreenMarkClosedParamsDto
import ru.talrolor.ui.stories.integration.data.dto.FullScreenMarkClosedRequestDto
import ru.talrolor.ui.stories.integration.data.dto.FullScreenMarkWatchedParamsDto
import ru.talrolor.ui.stories.integration.data.dto.FullScreenMarkWatchedRequestDto

internal class StoriesRepositoryImpl(
    private val netJrpcInterface: StoriesJrpcNetInterface,
    private val dispatchers: AppDispatchers,
    private val usersApi: UsersApi
) : StoriesRepository {

    // Once the fullscreen list has been loaded, later requests return an empty list.
    private val loadedState = MutableStateFlow(value = false)

    /**
     * Converts bannerId to its decimal string, for example 42 becomes "42", and resultOrThrow is
     * tagged with this method's own name; the two methods below follow the same pattern.
     */
    override suspend fun fullscreenMarkClicked(bannerId: Int) {
        return withContext(context = dispatchers.io) {
            val request = FullScreenMarkClickedRequestDto(
                params = FullScreenMarkClickedParamsDto(
                    bannerId = bannerId.toString()
                )
            )
            netJrpcInterface.fullscreenMarkClicked(request = request).resultOrThrow(methodName = ::fullscreenMarkClicked.name)
        }
    }

    override suspend fun fullscreenMarkClosed(bannerId: Int) {
        return withContext(context = dispatchers.io) {
            val request = FullScreenMarkClosedRequestDto(
                params = FullScreenMarkClosedParamsDto(
                    bannerId = bannerId.toString()
                )
            )
            netJrpcInterface.fullscreenMarkClosed(request = request).resultOrThrow(methodName = ::fullscreenMarkClosed.name)
        }
    }

    override suspend fun fullscreenMarkWatched(bannerId: Int) {
        return withContext(context = dispatchers.io) {
            val request = FullScreenMarkWatchedRequestDto(
                params = FullScreenMarkWatchedParamsDto(
                    bannerId = bannerId.toString()
                )
            )
            netJrpcInterface.fullscreenMarkWatched(request = request).resultOrThrow(methodName = ::fullscreenMarkWatched.name)
        }
    }

    override suspend fun getFullscreenList(event: String): List<InAppStoryPayload> {
        // Once the flag is true, the call returns at once and makes no request, whatever event is
        // passed.
        if (loadedState.value) {
            return emptyList()
        }

        val response = withContext(context = dispatchers.io) {
            val request = FullScreenGetListRequestDto(
                params = FullScreenGetListParamsDto(
                    event = event
                )
            )
            netJrpcInterface.fullscreenGetList(request = request).resultOrThrow(methodName = "fullscreenGetList")
        }

        // An item is dropped when inappstoryId is null or empty or when id is null, so
        // {inappstoryId="", id=5} gives nothing. Missing formats become an empty list rather than
        // dropping the item.
        val payloads = response.fullScreenStoresDto.mapNotNull { item ->
            val savedId = item.inappstoryId ?: return@mapNotNull null
            val id = item.id ?: return@mapNotNull null
            if (savedId.isEmpty()) {
                null
            } else {
                InAppStoryPayload(
                    inAppStoryId = savedId,
                    bannerId = id,
                    title = item.title,
                    format = item.formats.orEmpty()
                )
            }
        }

        // The flag is set only after the request and mapping succeed, so if resultOrThrow throws,
        // the flag stays false and the next call retries.
        loadedState.update { true }

        return payloads
    }

    /**
     * Unlike the fullscreen list, this result is never cached, so each call makes a fresh request.
     */
    override suspend fun getPlaceholders(): Map<String, String> {
        return withContext(context = dispatchers.io) {
            val response = usersApi.usersSegmentsStory(
                apiOptions = ApiOptions("CL")
            )

            val rawResponse = response.raw()
            // A response that is not successful throws a plain Throwable carrying the HTTP status
            // message, before the body is read.
            if (!rawResponse.isSuccessful) {
                throw Throwable(rawResponse.message)
            }

            // A successful response with a null body fails with an IllegalStateException from
            // error().
            val body = response.body()
                ?: error("Incorrect response for method userSegmentsStory: body is null")
            body.placeholder
        }
    }
}
