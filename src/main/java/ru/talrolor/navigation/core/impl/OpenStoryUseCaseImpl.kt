/*
 * Opens an in-app story by id in a coroutine launched on the injected scope, so the caller never
 * waits. It builds SDK init parameters from the current user, makes sure the SDK is initialized
 * and waits a bounded time for it to be ready. It then shows the story and reads its full-screen
 * events until a terminal one arrives, routing clicks to deeplink navigation. Once opened, the
 * session is closed on exit, cancellation is rethrown and any other failure is logged.
 */
package ru.talrolor.navigation.core.impl

import android.net.Uri
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.inappstories.initialization.InAppStoryInitializationParams
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializer
import com.torletor.platform.inappstories.reader.FullScreenSession
import com.torletor.platform.inappstories.reader.FullScreenShowEvent
import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinator
import com.torletor.platform.user.UserRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.talrolor.navigation.OpenStoryUseCase
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

class OpenStoryUseCaseImpl(
    private val scope: CoroutineScope,
    private val userRepository: UserRepository,
    private val sdkInitializer: InAppStorySdkInitializer,
    private val readerCoordinator: InAppStoryReaderCoordinator,
    private val navigateByDeeplink: (DeeplinkNavigationContext) -> Unit,
    private val logger: LentaLogger,
) : OpenStoryUseCase {

    override fun openStory(storyId: String) {
        scope.launch {
            try {
                val user = userRepository.getUser()
                // With no user, an empty card number is passed and the third argument is false.
                val params = InAppStoryInitializationParams(
                    user?.cardNumber.orEmpty(),
                    null,
                    user != null,
                )
                sdkInitializer.ensureInitialized(params)

                // If the SDK is not ready within 2,000 ms, a warning is logged and the story is
                // not shown; nothing retries.
                val ready = sdkInitializer.awaitReady(SDK_READY_TIMEOUT_MS)
                if (!ready) {
                    logger.logWarning(TAG, "InAppStory SDK init timeout (${SDK_READY_TIMEOUT_MS}ms)", null)
                    return@launch
                }

                // Declared outside the inner try so the finally block closes only a session that
                // showStory actually returned.
                var session: FullScreenSession? = null
                try {
                    val opened = readerCoordinator.showStory(storyId)
                    session = opened

                    // The predicate runs for each event until a terminal one, so click handling
                    // lives here and non-terminal events keep the loop waiting.
                    opened.events.first { event ->
                        if (event is FullScreenShowEvent.Clicked) {
                            // Navigation runs before the reader is closed.
                            navigateByDeeplink(
                                DeeplinkNavigationContext(
                                    DeeplinkData(
                                        Uri.parse(event.url),
                                        null,
                                    ),
                                    if (event.isGame) {
                                        PageVisitSource.IN_APP_STORY_GAME
                                    } else {
                                        PageVisitSource.FULLSCREEN
                                    },
                                ),
                            )
                            readerCoordinator.closeReader()
                        }
                        event.isTerminal
                    }
                } finally {
                    // The session is closed even when the coroutine is being cancelled.
                    withContext(NonCancellable) { session?.close() }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation propagates instead of being logged by the catch-all
                // below.
                throw e
            } catch (e: Throwable) {
                logger.logError(e)
            }
        }
    }

    private companion object {
        /**
         * Tag for the readiness-timeout warning.
         */
        const val TAG = "OpenStoryUseCase"
        const val SDK_READY_TIMEOUT_MS = 2_000L
    }
}
