/*
 * Connects a comment-creation feature model to an Android screen. The goods, the optional rating
 * index and the optional source become an Opened effect. That effect is sent to the model before
 * it is started in init. UI intents go through accept, which turns each one into one effect. The
 * view state merges the model's public state with a star-animation state derived from rating
 * changes, passes both through the mapper, and is shared lazily in viewModelScope. When the
 * ViewModel is cleared, the feature is closed.
 */
package com.torletor.platform.goods.comments.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.goods.CommentCreateFeature
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateAnalyticsProduct
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState
import com.torletor.kmp.goods.reviews.create.publicstate.CommentCreatePublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.goods.comments.create.mapper.RATING_INDICES
import com.torletor.platform.goods.comments.create.middleware.CommentCreateNavigationLambda
import com.torletor.platform.goods.comments.create.middleware.CommentCreateSnackbarLambda
import com.torletor.platform.goods.comments.create.viewstate.CommentCreateRatingStars
import com.torletor.platform.goods.comments.create.viewstate.CommentCreateStateToViewStateMapper
import com.torletor.platform.goods.comments.create.viewstate.CommentCreateViewState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn

class CommentCreateViewModel(
    private val feature: CommentCreateFeature,
    goods: Goods,
    ratingIndex: Int?,
    source: ReviewSource?,
    router: Router,
    notificator: GlobalSnackbarNotificator,
    errorText: (Throwable) -> String,
    mapper: CommentCreateStateToViewStateMapper
) : ViewModel() {

    private val opened = run {
        // A rating index outside RATING_INDICES becomes null, so preselectedRating is only set for
        // an accepted index.
        val safeRating = ratingIndex?.takeIf { it in RATING_INDICES }
        // Maps each platform ReviewSource constant to the service enum of the same name, and a
        // null source stays null. Because this when is used as a value, it must be exhaustive, so
        // a new platform constant needs a branch here.
        val analyticsSource = source?.let {
            when (it) {
                ReviewSource.MAIN_PAGE -> com.torletor.kmp.goods.reviews.service.ReviewSource.MAIN_PAGE
                ReviewSource.MODAL_MAIN_PAGE -> com.torletor.kmp.goods.reviews.service.ReviewSource.MODAL_MAIN_PAGE
                ReviewSource.MODAL_START_PAGE -> com.torletor.kmp.goods.reviews.service.ReviewSource.MODAL_START_PAGE
                ReviewSource.START_PAGE -> com.torletor.kmp.goods.reviews.service.ReviewSource.START_PAGE
                ReviewSource.PRODUCT_PAGE -> com.torletor.kmp.goods.reviews.service.ReviewSource.PRODUCT_PAGE
                ReviewSource.ALL_REVIEWS -> com.torletor.kmp.goods.reviews.service.ReviewSource.ALL_REVIEWS
            }
        }
        CommentCreateEffect.Opened(
            productId = goods.id,
            preselectedRating = safeRating,
            source = analyticsSource,
            analyticsProduct = CommentCreateAnalyticsProduct(name = goods.name, categoryName = goods.categoryName)
        )
    }
    /**
     * Must be declared before viewStateFlow and before init, since property initializers and the
     * init block run top to bottom and both read model.
     */
    val model: ScreenModel<CommentCreateState, CommentCreateEffect, CommentCreatePublicState> = feature.createModel(
        setOf(
            CommentCreateNavigationLambda(router),
            CommentCreateSnackbarLambda(notificator, errorText)
        )
    )

    val viewStateFlow: StateFlow<CommentCreateViewState> = run {
        // -1 means no star is selected, and it works with the range checks below. For example, a
        // first rating of 2 from -1 gives stars 0 to 2 delays of 100, 200 and 300, all flagged
        // true.
        val initialRating = ratingIndex?.takeIf { it in RATING_INDICES } ?: -1
        val initialStars = CommentCreateRatingStars(
            indexOfSelectedRating = initialRating,
            isRatingUp = false,
            delays = List(5) { 0L },
            withAnimation = List(5) { false }
        )

        // Takes only non-null ratings and drops repeats. runningFold emits initialStars first,
        // then one star state per rating change.
        val ratingStarsFlow = model.publicStateFlow
            .mapNotNull { state -> state.ratingIndex }
            .distinctUntilChanged()
            .runningFold(initialStars) { old, selectedRating ->
                val oldRate = old.indexOfSelectedRating
                // An unchanged rating returns the previous object, so the combined flow gets an
                // identical stars value.
                if (selectedRating == oldRate) return@runningFold old

                val showedValues = MutableList(5) { 0L }
                val hiddedValues = MutableList(5) { false }

                // Per-star offsets and hidden flags for the stars between the old and the new rating
                for (i in 0 until 5) {
                    // Going up from 1 to 3 gives stars 1 to 3 delays of 0, 100 and 200 with flags
                    // false, true and true. Going down from 3 to 1 gives delays of 200, 100 and 0,
                    // all flagged true. Stars outside the range keep 0 and false.
                    when {
                        i in oldRate..selectedRating -> {
                            showedValues[i] = (i - oldRate) * 100L
                            hiddedValues[i] = i != oldRate
                        }
                        i in selectedRating..oldRate -> {
                            showedValues[i] = (oldRate - i) * 100L
                            hiddedValues[i] = true
                        }
                    }
                }

                CommentCreateRatingStars(
                    indexOfSelectedRating = selectedRating,
                    isRatingUp = selectedRating > oldRate,
                    delays = showedValues,
                    withAnimation = hiddedValues
                )
            }

        // combine needs a value from both flows. runningFold supplies initialStars at once, and
        // initialValue covers the time before the first collector starts sharing under
        // SharingStarted.Lazily.
        model.publicStateFlow
            .combine(ratingStarsFlow) { state, stars ->
                mapper.map(state, stars)
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = mapper.map(model.publicStateFlow.value, initialStars)
            )
    }

    init {
        // Opened is sent before start, so it is the first effect this ViewModel gives the model.
        model.effect(opened)
        model.start()
    }

    override fun onCleared() {
        // Closes the feature before the base cleanup.
        feature.close()
        super.onCleared()
    }

    internal fun accept(intent: CommentCreateIntent) {
        // Each intent maps to exactly one effect. Submit sends ValidateData rather than a direct
        // send, and RetryReasons sends NegativeReasonsLoading.
        val localEffect = when (intent) {
            CommentCreateIntent.ScreenShown -> CommentCreateEffect.ScreenShown
            CommentCreateIntent.Back -> CommentCreateEffect.Back
            is CommentCreateIntent.RatingSelected -> CommentCreateEffect.CommentRateChanged(intent.index)
            is CommentCreateIntent.ReasonSelected -> CommentCreateEffect.SelectReason(intent.index)
            is CommentCreateIntent.CommentChanged -> CommentCreateEffect.CommentTextChanged(intent.text)
            CommentCreateIntent.Submit -> CommentCreateEffect.ValidateData
            CommentCreateIntent.RetryReasons -> CommentCreateEffect.NegativeReasonsLoading
        }
        model.effect(localEffect)
    }
}
