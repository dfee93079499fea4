/*
 * Sends favorite adds and deletes to the HTTP client in the background and reports each step on
 * one shared flow. Every call emits Accepted, then start launches a job in the given scope that
 * emits Success or Fail and, for adds, may send analytics. Jobs are kept per goods id under a
 * mutex, so a new call for an item cancels its pending one. A completion handler clears an entry
 * only while that job still owns it.
 */
package com.torletor.kmp.favorites.service

import com.torletor.kmp.cart.domain.analytics.FavoriteCartItemAnalyticsData
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.talrolor.kmp.listing.FavoritesAnalytics
import ru.talrolor.kmp.listing.toPlatformOrNull

public class DefaultFavoritesRepository(
    private val client: FavoritesHttpClient,
    private val analytics: FavoritesAnalytics,
    private val scope: CoroutineScope,
) : FavoritesRepository {

    /**
     * There is no replay, so collectors see only results emitted after they subscribe. With no
     * collector, emit does not wait and the value is lost. With slow collectors, emit suspends
     * once 64 values are buffered.
     */
    private val results = MutableSharedFlow<FavoritesOperationResult>(
        extraBufferCapacity = 64,
    )
    /**
     * Holds the pending job for each goods id. It is read and written only while jobsMutex is
     * held.
     */
    private val jobs = mutableMapOf<String, Job>()
    private val jobsMutex = Mutex()

    override suspend fun add(goodsId: String, data: FavoriteCartItemAnalyticsData?) {
        // Accepted is emitted before the request is launched, so collectors can react before the
        // network answers.
        results.emit(FavoritesOperationResult.Accepted(goodsId, FavoritesOperationType.ADD))

        start(goodsId, FavoritesOperationType.ADD, data)
    }

    override suspend fun delete(goodsId: String) {
        results.emit(FavoritesOperationResult.Accepted(goodsId, FavoritesOperationType.DELETE))

        start(goodsId, FavoritesOperationType.DELETE, null)
    }

    override fun favoritesFlow(): SharedFlow<FavoritesOperationResult> = results.asSharedFlow()

    /**
     * The lock covers cancel, launch and store, so two calls for the same id cannot both keep a
     * job.
     */
    private suspend fun start(goodsId: String, type: FavoritesOperationType, data: FavoriteCartItemAnalyticsData?) {
        jobsMutex.withLock {
            // A newer operation on the same item supersedes the pending one
            jobs.remove(goodsId)?.cancel()

            val job = scope.launch {
                val error = when (type) {
                    FavoritesOperationType.ADD -> {
                        client.add(goodsId)
                    }

                    FavoritesOperationType.DELETE -> {
                        client.delete(goodsId)
                    }
                }

                // The client returns null on success and an error value otherwise, and that error
                // is passed unchanged into Fail.
                val result = when (error) {
                    null -> FavoritesOperationResult.Success(goodsId, type)
                    else -> FavoritesOperationResult.Fail(goodsId, type, error)
                }

                results.emit(result)

                // Deletes, and adds with missing or ignored data, send no analytics. The result is
                // emitted first, so analytics never delays it.
                if (type == FavoritesOperationType.ADD && data != null && !data.isIgnored) {
                    // Analytics is only sent when the source maps to a platform one
                    val addRemoveSource = data.addRemoveSource.toPlatformOrNull()
                    if (addRemoveSource != null) {
                        // Prices go from minor units to a two-decimal BigDecimal, so 12345 becomes
                        // 123.45. The listing name is matched to the platform enum by name and
                        // becomes null if nothing matches.
                        analytics.cartItemAnalytics.get().addToFavorites(
                            com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData(
                                isIgnored = data.isIgnored,
                                itemId = data.itemId,
                                category = data.category,
                                subcategory = data.subcategory,
                                addRemoveSource = addRemoveSource,
                                carouselName = data.carouselName,
                                itemName = data.itemName,
                                itemPrice = data.itemPrice?.let { price -> BigDecimal.valueOf(price.minorUnits, 2) },
                                itemFullPrice = data.itemFullPrice?.let { price -> BigDecimal.valueOf(price.minorUnits, 2) },
                                itemRating = data.itemRating,
                                recipeId = data.recipeId,
                                recipeName = data.recipeName,
                                bannerId = data.bannerId,
                                recommendationListId = data.recommendationListId,
                                goalsId = data.goalsId,
                                mainSku = data.mainSku,
                                listingName = data.listingName?.let { name -> com.torletor.platform.cart.entity.analytics.ListingName.entries.find { listingName -> listingName.name == name.name } },
                                recommendationId = data.recommendationId,
                                addSource = data.addSource?.toPlatformOrNull(),
                                sourcePosition = data.sourcePosition,
                                isFd = data.isFd,
                                categoryId = data.categoryId,
                                subcategoryId = data.subcategoryId,
                                searchRequest = data.searchRequest,
                            ),
                        )
                    }
                }
            }

            // The job is stored while the lock is still held, so the cleanup below waits and
            // always finds this entry.
            jobs[goodsId] = job

            // The handler cannot suspend, so it launches a coroutine to take the mutex. It runs on
            // normal end, failure or cancellation.
            job.invokeOnCompletion {
                scope.launch {
                    jobsMutex.withLock {
                        // The identity check stops a cancelled older job, finishing late, from
                        // removing the entry of the newer job that replaced it.
                        if (jobs[goodsId] === job) {
                            jobs.remove(goodsId)
                        }
                    }
                }
            }
        }
    }
}
