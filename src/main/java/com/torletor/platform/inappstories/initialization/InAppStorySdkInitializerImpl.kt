/*
 * Creates or refreshes the shared InAppStoryManager under a mutex, so concurrent callers cannot
 * build two managers. ensureInitialized syncs tags, user id and placeholders into an initialized
 * manager, or builds a new one, then binds the reader binder to whichever is current. Both paths
 * get placeholders through setPlaceholders, which fetches remotely only for authorized users with
 * no stored segments. awaitReady takes no lock and only polls the initialized flag until a
 * timeout.
 */
package com.torletor.platform.inappstories.initialization

import com.lansatec.core.log.LentaLogger
import com.inappstory.sdk.InAppStoryManager
import com.torletor.platform.inappstories.reader.InAppStoryReaderManagerBinder
import com.torletor.platform.inappstories.repository.StoriesRepository
import com.torletor.platform.main.repository.InAppConfigDataSource
import com.torletor.platform.receivemethod.datasource.UserSegmentsDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

internal class InAppStorySdkInitializerImpl(
    private val inAppConfig: InAppConfigDataSource,
    private val logger: LentaLogger,
    private val repository: StoriesRepository,
    private val userSegmentsDataSource: UserSegmentsDataSource,
    private val readerManagerBinder: InAppStoryReaderManagerBinder,
) : InAppStorySdkInitializer {

    /**
     * Held for all of ensureInitialized, so checking, building and binding run as one step per
     * caller.
     */
    private val initializationMutex = Mutex()

    override suspend fun ensureInitialized(params: InAppStoryInitializationParams) {
        initializationMutex.withLock {
            // Null means no placeholder load has succeeded yet; once segments are stored, later
            // calls skip the remote fetch and pass an empty map onward.
            val placeholdersMissing = userSegmentsDataSource.getUserSegments() == null
            // A manager that exists but is not initialized falls through to buildManager, as does
            // a null instance.
            InAppStoryManager.getInstance()
                ?.takeIf { it.isInitialized }
                ?.also { existingManager ->
                    syncExistingManager(
                        manager = existingManager,
                        params = params,
                        loadPlaceholdersIfNeeded = placeholdersMissing
                    )
                }
                ?: buildManager(
                    params = params,
                    loadPlaceholdersIfNeeded = placeholdersMissing
                )

            // Runs after the build or sync, so the binder sees the manager this call just
            // prepared.
            readerManagerBinder.bindCurrentManager()
            logger.logDebug(
                tag = TAG,
                message = "SDK initialization requested " +
                    "user=${params.userId.isNotEmpty()} " +
                    "tags=${params.tags?.size}"
            )
        }
    }

    /**
     * Returns false on timeout, and at once for a timeout of zero or less; with 350 ms and a
     * manager that never initializes, the flag is checked about four times.
     */
    override suspend fun awaitReady(timeoutMillis: Long): Boolean =
        withTimeoutOrNull(timeoutMillis) {
            while (InAppStoryManager.getInstance()?.isInitialized != true) {
                delay(READY_POLL_INTERVAL_MS)
            }
            true
        } == true

    private suspend fun buildManager(
        params: InAppStoryInitializationParams,
        loadPlaceholdersIfNeeded: Boolean
    ): InAppStoryManager {
        val builder = InAppStoryManager.Builder()
            .apiKey(API_KEY)
            .userId(params.userId)

        setPlaceholders(
            isAuthorized = params.isAuthorized,
            loadRemotely = loadPlaceholdersIfNeeded
        ) { allPlaceholders -> if (allPlaceholders.isNotEmpty() && params.isAuthorized) {
                builder.placeholders(allPlaceholders)
            }
        }

        return builder
            .tags(ArrayList((params.tags ?: emptyList()).take(MAX_SDK_TAGS)))
            .create()
    }

    private suspend fun syncExistingManager(
        manager: InAppStoryManager,
        params: InAppStoryInitializationParams,
        loadPlaceholdersIfNeeded: Boolean
    ) {
        // Null tags leave the manager's tags unchanged; otherwise the capped list replaces them
        // only if it differs.
        params.tags?.take(MAX_SDK_TAGS)?.also { tags ->
            if (manager.tags.orEmpty() != tags) {
                manager.setTags(ArrayList(tags))
            }
        }
        if (manager.userId != params.userId) {
            manager.userId = params.userId
        }
        setPlaceholders(
            isAuthorized = params.isAuthorized,
            loadRemotely = loadPlaceholdersIfNeeded
        ) { placeholders ->
            if (placeholders.isNotEmpty()) {
                manager.setPlaceholders(placeholders)
            }
        }
    }

    private suspend fun setPlaceholders(
        isAuthorized: Boolean,
        loadRemotely: Boolean,
        onPlaceholders: (Map<String, String>) -> Unit
    ) {
        // Unauthorized users and already stored segments both get an empty map without a network
        // call.
        if (!isAuthorized || !loadRemotely) {
            onPlaceholders(emptyMap())
            return
        }
        val result = runCatching { repository.getPlaceholders() }
            .onFailure { throwable ->
            if (throwable is CancellationException) {
                throw throwable
            }
            logger.logError(throwable)
        }
        // A failed load yields an empty map, which both callbacks treat as nothing to apply.
        val placeholders = result.getOrDefault(emptyMap())
        // Stored only when the load succeeded, so a failed load is retried on a later call.
        if (result.isSuccess) {
            userSegmentsDataSource.setUserSegments(placeholders)
        }
        onPlaceholders(placeholders)
    }

    private companion object {
        private const val TAG = "InAppStorySdkInitializer"
        private const val API_KEY = "YOUR_INAPPSTORY_API_KEY"
        private const val READY_POLL_INTERVAL_MS = 100L
        private const val MAX_SDK_TAGS = 100
    }
}
