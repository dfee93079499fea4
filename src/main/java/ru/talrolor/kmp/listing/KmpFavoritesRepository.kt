/*
 * Adapts the KMP favorites repository to the platform FavoritesRepository interface. add converts
 * platform analytics data into the KMP form, delete forwards directly, and favoritesFlow maps KMP
 * operation results to platform results carrying exception types. The KMP repository is obtained
 * through the supplied function on every call. Enums cross the boundary by matching entry names.
 */
package ru.talrolor.kmp.listing

import com.torletor.kmp.cart.domain.analytics.AddRemoveSource
import com.torletor.kmp.cart.domain.analytics.FavoriteCartItemAnalyticsData as KmpFavoriteCartItemAnalyticsData
import com.torletor.kmp.cart.domain.analytics.ListingName as KmpListingName
import com.torletor.kmp.money.Money
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType
import com.torletor.kmp.favorites.service.FavoritesError
import com.torletor.kmp.favorites.service.FavoritesOperationResult
import com.torletor.kmp.favorites.service.FavoritesOperationType as KmpOperationType
import java.io.IOException
import java.math.RoundingMode
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Адаптер KMP-репозитория избранного к платформенному [FavoritesRepository].
 */
internal class KmpFavoritesRepository(
    private val favorites: () -> com.torletor.kmp.favorites.service.FavoritesRepository,
) : FavoritesRepository {
    /**
     * A platform source with no KMP match marks the event ignored and falls back to FAVORITES, so
     * the KMP data always has a source. Prices become hundredths: 12.345 moves to 1234.5, rounds
     * half up to 1235, and becomes Money(1235). longValueExact throws ArithmeticException if the
     * value does not fit in a Long. A listing name or addSource without a same-named KMP entry
     * becomes null.
     */
    override suspend fun add(goodsId: String, data: FavoriteCartItemAnalyticsData) {
        val source = data.addRemoveSource.toKmpOrNull()
        favorites().add(
            goodsId,
            KmpFavoriteCartItemAnalyticsData(
                isIgnored = data.isIgnored || source == null,
                itemId = data.itemId,
                category = data.category,
                subcategory = data.subcategory,
                addRemoveSource = source ?: AddRemoveSource.FAVORITES,
                carouselName = data.carouselName,
                itemName = data.itemName,
                itemPrice = data.itemPrice
                    ?.movePointRight(2)
                    ?.setScale(0, RoundingMode.HALF_UP)
                    ?.longValueExact()
                    ?.let { Money(it) },
                itemFullPrice = data.itemFullPrice
                    ?.movePointRight(2)
                    ?.setScale(0, RoundingMode.HALF_UP)
                    ?.longValueExact()
                    ?.let { Money(it) },
                itemRating = data.itemRating,
                recipeId = data.recipeId,
                recipeName = data.recipeName,
                bannerId = data.bannerId,
                recommendationListId = data.recommendationListId,
                goalsId = data.goalsId,
                mainSku = data.mainSku,
                listingName = data.listingName?.let { listingName ->
                    KmpListingName.entries.firstOrNull { it.name == listingName.name }
                },
                recommendationId = data.recommendationId,
                addSource = data.addSource?.toKmpOrNull(),
                sourcePosition = data.sourcePosition,
                isFd = data.isFd,
                categoryId = data.categoryId,
                subcategoryId = data.subcategoryId,
                searchRequest = data.searchRequest,
            ),
        )
    }

    /**
     * Forwards the id unchanged, fetching the KMP repository anew for this call.
     */
    override suspend fun delete(goodsId: String) {
        favorites().delete(goodsId)
    }

    /**
     * Wrapping the call in flow defers favorites() until collection, so each collector gets the
     * repository returned at that moment.
     */
    override fun favoritesFlow(): Flow<FavoritesResult> = flow { emitAll(favorites().favoritesFlow()) }
        .map { result ->
            val op = when (result.type) {
                KmpOperationType.ADD -> OperationType.ADD
                KmpOperationType.DELETE -> OperationType.DELETE
            }
            // Each result keeps its goodsId and mapped operation, and a Fail also gets an
            // exception built from its error.
            when (result) {
                is FavoritesOperationResult.Accepted -> FavoritesResult.Accepted(result.goodsId, op)
                is FavoritesOperationResult.Success -> FavoritesResult.Success(result.goodsId, op)
                is FavoritesOperationResult.Fail -> FavoritesResult.Fail(
                    result.goodsId,
                    op,
                    when (result.error) {
                        // NO_CONNECTION becomes ConnectException and TIMEOUT becomes
                        // SocketTimeoutException. Any other error becomes a plain IOException, and
                        // each one carries the error name as its message.
                        FavoritesError.NO_CONNECTION -> ConnectException(result.error.name)
                        FavoritesError.TIMEOUT -> SocketTimeoutException(result.error.name)
                        else -> IOException(result.error.name)
                    },
                )
            }
        }
}

/**
 * Matches by entry name, so a platform entry without a KMP counterpart yields null, which add
 * treats as ignored.
 */
internal fun com.torletor.platform.cart.entity.analytics.AddRemoveSource.toKmpOrNull(): AddRemoveSource? =
    com.torletor.kmp.cart.domain.analytics.AddRemoveSource
        .entries
        .firstOrNull { it.name == name }
