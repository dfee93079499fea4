/*
 * Decides which fullscreen story, if any, to show on the main page. Feature toggles are checked
 * first, then the receive-method context from the provider, and only then is the repository
 * queried, so each early exit avoids the network call. Fetched items are narrowed to story
 * payloads, and the first one matching the market type or the catch-all format becomes the
 * Candidate. Server errors that signal an empty list map to Empty, cancellation is rethrown, and
 * other failures are logged and returned as Failed.
 */
package com.torletor.platform.inappstories.fullscreen

import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.inappstories.model.InAppStoryPayload
import com.torletor.platform.inappstories.repository.StoriesRepository
import com.torletor.platform.toggle.TogglesRepository
import java.util.concurrent.CancellationException

class LoadFullScreenUseCaseImpl(
    private val storiesRepository: StoriesRepository,
    private val logger: LentaLogger,
    private val receiveMethodContextProvider: FullScreenReceiveMethodContextProvider,
    private val togglesRepository: TogglesRepository,
) : LoadFullScreenUseCase {

    override suspend fun invoke(): FullScreenLoadResult {
        when {
            // Fullscreen must be enabled and the main-page popup disabled. The popup toggle is
            // read only once fullscreen is on.
            !togglesRepository.expFullscreen() -> {
                return FullScreenLoadResult.Skipped(FullScreenSkipReason.FULLSCREEN_DISABLED)
            }
            togglesRepository.expMainPagePopup() -> {
                return FullScreenLoadResult.Skipped(FullScreenSkipReason.MAIN_POPUP_ENABLED)
            }
        }

        val receiveMethodContext = receiveMethodContextProvider.get()
            ?: return FullScreenLoadResult.Skipped(FullScreenSkipReason.ADDRESS_UNAVAILABLE)

        val marketType = receiveMethodContext.marketType
        // A null delivery type skips before any request, whereas a null marketType still proceeds
        // and can then only match the catch-all format.
        val deliveryType = receiveMethodContext.deliveryType
            ?: return FullScreenLoadResult.Skipped(FullScreenSkipReason.DELIVERY_TYPE_UNAVAILABLE)

        return try {
            logger.logDebug(TAG, "fullscreenGetList request started")
            val items = storiesRepository.getFullscreenList(FULLSCREEN_PAGE)
            logger.logDebug(TAG, "fullscreenGetList request completed count=${items.size}")

            val stories = items.filterIsInstance<InAppStoryPayload>()
            when {
                // The emptiness check comes first, so a non-delivery type with no stories yields
                // Empty rather than NON_DELIVERY.
                stories.isEmpty() -> FullScreenLoadResult.Empty
                deliveryType.isDelivery() -> {
                    // Example: with marketType "SM" and formats ["HM", "all", "SM"], the "all"
                    // item is picked, because the first match in list order wins.
                    val payload = stories.firstOrNull { it.format == marketType || it.format == FORMAT_ALL }
                    if (payload != null) {
                        FullScreenLoadResult.Candidate(payload)
                    } else {
                        FullScreenLoadResult.Empty
                    }
                }
                else -> FullScreenLoadResult.Skipped(FullScreenSkipReason.NON_DELIVERY)
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into a Failed result by the
            // catch-all below.
            throw cancellation
        } catch (throwable: Throwable) {
            if (throwable is ServerException && throwable.error.matchesEmptyList()) {
                logger.logDebug(TAG, "fullscreenGetList: no fullscreens for this device")
                FullScreenLoadResult.Empty
            } else {
                logger.logError(throwable)
                FullScreenLoadResult.Failed(throwable)
            }
        }
    }

    private fun ServerError.matchesEmptyList(): Boolean {
        // Either the code or the exact message text alone is enough to treat the error as an empty
        // list.
        return code == EMPTY_LIST_ERROR_CODE || message == EMPTY_LIST_ERROR_TEXT
    }

    private companion object {
        const val TAG = "LoadFullScreen"
        const val FULLSCREEN_PAGE = "main_page"
        const val FORMAT_ALL = "all"
        const val EMPTY_LIST_ERROR_CODE = 6023
        const val EMPTY_LIST_ERROR_TEXT = "Фулскрины для текущего устройства не найдены"
    }
}
