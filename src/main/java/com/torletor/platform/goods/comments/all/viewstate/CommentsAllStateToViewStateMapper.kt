/*
 * Turns the review list's public state and the screen's local state into one CommentsAllViewState
 * on each invoke call. Each review is converted into a Comment and passed through mapComments. An
 * error block is built only for error content, and paging status drives both the next-page flags
 * and the bottom loader. Prices are mapped first with a stamps-per-item value taken from the
 * screen arguments and local goods, and that price state then feeds the cart mapping. Feature
 * toggles are read from TogglesRepository during every call, and the class keeps no mutable
 * fields.
 */
package com.torletor.platform.goods.comments.all.viewstate

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.icemobile.lenta.prod.R
import com.torletor.kmp.goods.reviews.list.publicstate.CommentsAllContent
import com.torletor.kmp.goods.reviews.list.publicstate.CommentsAllNextPage
import com.torletor.kmp.goods.reviews.list.publicstate.CommentsAllPublicState
import com.torletor.kmp.goods.reviews.service.ReviewSort
import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.android.mapper.mapComments
import com.torletor.platform.goods.comments.all.intent.backName
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.goods.comments.all.mapper.toPlatformError
import com.torletor.platform.goods.common.GoodsErrorTextFormatter
import com.torletor.platform.goods.common.mappers.CartStateMapper
import com.torletor.platform.goods.common.mappers.toSelfReactedState
import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.collections.immutable.toImmutableList
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Date

class CommentsAllStateToViewStateMapper(
    private val context: Context,
    private val arguments: CommentsAllArguments,
    private val cartStateMapper: CartStateMapper,
    private val pricesStateMapper: PricesStateMapper,
    private val cartCache: CartCache,
    private val togglesRepository: TogglesRepository,
) {

    /**
     * Declared without the operator modifier, so callers must write invoke(...) explicitly rather
     * than use call syntax on the mapper.
     */
    fun invoke(
        publicState: CommentsAllPublicState,
        localState: CommentsAllLocalState,
    ): CommentsAllViewState {
        val previousSelectedStampsPerItem = arguments.previousSelectedStampsPerItem
        val sortOptions = publicState.sortOptions
        val localGoods = localState.localGoods
        val features = localState.features
        val legacyGoods = localState.currentUpdatedGoods

        val goodsViewState = GoodsViewState(legacyGoods)

        // Only Error content yields an error view state; Loading or loaded content leaves it null.
        val errorViewState = (publicState.content as? CommentsAllContent.Error)
            ?.let { error ->
                val formatter: AndroidErrorTextFormatter = GoodsErrorTextFormatter(context)
                // Converting once lets the title and the subtitle both describe the same platform
                // error.
                val platformError = error.error.toPlatformError()
                val errorTitle = formatter.getFullscreenErrorTitle(
                    platformError
                )
                GoodsErrorViewState(
                    errorSubtitle = formatter.getFullscreenErrorSubtitle(platformError),
                    errorTitle = errorTitle,
                    isLoading = false,
                )
            }

        // Each review becomes a single Comment wrapped in a one-item list, and single() relies on
        // mapComments returning exactly one entry, throwing otherwise. Review ids are narrowed
        // with Math.toIntExact, which throws ArithmeticException for ids outside the Int range.
        val commentsViewState = CommentsViewState(
            commentsViewState = publicState.reviews.map { review ->
                mapComments(
                    comments = listOf(
                        Comment(
                            author = review.author,
                            created = review.createdAt?.let {
                                // Text that Instant.parse rejects gives a null date instead of an
                                // exception, and a null createdAt stays null.
                                try {
                                    Date.from(Instant.parse(it))
                                } catch (_: DateTimeParseException) {
                                    null
                                }
                            },
                            id = Math.toIntExact(review.id),
                            parentId = review.parentId?.let { Math.toIntExact(it) },
                            rateDown = review.downvotes,
                            rateUp = review.upvotes,
                            isReviewOwner = review.isOwn,
                            text = review.text,
                            userPic = review.userPic,
                            userRating = null,
                            stars = review.stars,
                            selfCommentRate = review.ownReaction.toSelfReactedState(),
                        ),
                    ),
                    selfReacted = null,
                ).single()
            }.toImmutableList(),
        )
        // Only content Loading counts here; paging progress is reported separately through
        // nextPage.
        val isLoading = publicState.content == CommentsAllContent.Loading
        // isReviewable is compared with true so that null counts as not reviewable.
        val canSendReview = features.isReviewable == true
        // When the current goods id has no local entry, count and stamps are both null.
        val goods = localGoods[legacyGoods.id]
        val goodsCount = goods?.goodsCount
        val goodsStamps = goods?.goodsStamps
        // No earlier selection gives null; with an earlier selection and a count of 0 the earlier
        // value is kept; otherwise the goods' own stamps value wins. For example, earlier 3 and
        // count 0 gives 3, earlier 3 and count 2 with 5 stamps gives 5, and a missing goods entry
        // gives null.
        val stampsPerItem = when {
            previousSelectedStampsPerItem == null -> null
            goodsCount?.count == 0 -> previousSelectedStampsPerItem
            else -> goodsStamps?.stampsPerItem
        }
        // Toggles are queried on every invoke, so a changed flag shows up on the next mapping.
        val expSearchQuantityDiscountPromo =
            togglesRepository.expSearchQuantityDiscountPromo()
        // The same flag is queried again for the cart state and for the returned view state.
        val isNewPriceDesignEnabled = togglesRepository.isNewPriceDesignEnabled()
        // The price state is computed before the cart state because the cart mapping takes it as
        // input, together with the same stampsPerItem.
        val pricesViewState = pricesStateMapper.mapPriceViewState(
            legacyGoods,
            goodsCount,
            stampsPerItem,
            cartCache,
            false,
            expSearchQuantityDiscountPromo,
            isNewPriceDesignEnabled,
        )
        // Looked up by localState.goods.id rather than legacyGoods.id; with no local entry
        // basketState is null.
        val cartState = localGoods[localState.goods.id]?.let { goods ->
            cartStateMapper.mapToCartState(
                goodsItem = legacyGoods,
                selectGoodsItem = goods,
                pricesViewState = pricesViewState,
                cartCache = cartCache,
                canBuyUsingStamps = arguments.canBuyUsingStamps,
                optimalStampsPerOneItem = stampsPerItem,
                isAdult = features.isAdult,
                isNewPriceDesignEnabled = togglesRepository.isNewPriceDesignEnabled(),
                showFreeDeliveryGapSnackBar = localState.showFreeDelivery,
            )
        }
        // Uses only the earlier selection from the arguments, defaulting to 0, not the
        // stampsPerItem computed above.
        val stampsViewState = StampsViewState(
            appliedStampsPerItem = previousSelectedStampsPerItem ?: 0,
        )
        val isAdult = features.isAdult
        // Loyalty is shown only when the card flag and the shop flag are both true.
        val hasCardOneLoyalty = features.hasCardOneLoyalty && features.isShop
        val nextPageRequested = publicState.nextPage == CommentsAllNextPage.Loading
        // Every page state except End, including Error and Loading, keeps next-page loading
        // available.
        val isNextPageAvailable = publicState.nextPage != CommentsAllNextPage.End
        val canShowCustomQtyOnboarding = features.canShowCustomQtyOnboarding
        // There is no else branch, so a new page state must be mapped here before this compiles;
        // Error builds a new instance on each call.
        val bottomLoaderType = when (publicState.nextPage) {
            CommentsAllNextPage.Available,
            CommentsAllNextPage.End,
            -> null
            CommentsAllNextPage.Error -> NextPageLoadingItemType.Error()
            CommentsAllNextPage.Loading -> NextPageLoadingItemType.Loading
        }
        val addBottomSpace = localState.addBottomSpace

        // The body is built even while the sheet is hidden, and the only body kind is the sorting
        // list.
        val bottomSheetViewState = BottomSheetViewState(
            isShow = localState.isShowBottomSheet,
            when (localState.bottomSheetDataState) {
                CommentsAllLocalState.BottomSheetDataState.Sort -> {
                    // An option is marked selected only when it equals publicState.sort; if the
                    // current sort is not among the options, none is selected.
                    BottomSheetViewState.Body.SortingBottomSheetViewState(
                        title = context.getString(R.string.lp_goods_comments_sorting_title),
                        sortTypes = sortOptions.map { sort ->
                            SortType(
                                backName = sort.backName(),
                                frontName = when (sort) {
                                    // Exhaustive over ReviewSort, so each sort value needs a label
                                    // resource here.
                                    ReviewSort.POSITIVE -> R.string.lp_goods_comments_sort_positive
                                    ReviewSort.NEGATIVE -> R.string.lp_goods_comments_sort_negative
                                    ReviewSort.DATE_DESC -> R.string.lp_goods_comments_sort_new
                                }.let { context.getString(it) },
                                enumName = sort.name,
                                isSelected = sort == publicState.sort,
                            )
                        }.toImmutableList(),
                    )
                }
            }
        )
        // expSearchNewReviewsSorting is true whenever publicState lists at least one sort option.
        return CommentsAllViewState(
            goodsViewState = goodsViewState,
            errorViewState = errorViewState,
            commentsViewState = commentsViewState,
            isLoading = isLoading,
            canSendReview = canSendReview,
            basketState = cartState,
            stampsViewState = stampsViewState,
            isAdult = isAdult,
            hasCardOneLoyalty = hasCardOneLoyalty,
            isNextPageRequested = nextPageRequested,
            isNextPageAvailable = isNextPageAvailable,
            canShowCustomQtyOnboarding = canShowCustomQtyOnboarding,
            isNewPriceDesignEnabled = togglesRepository.isNewPriceDesignEnabled(),
            bottomLoaderType = bottomLoaderType,
            bottomSheetViewState = bottomSheetViewState,
            expSearchNewReviewsSorting = sortOptions.isNotEmpty(),
            addBottomSpace = addBottomSpace
        )
    }
}
