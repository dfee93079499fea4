/*
 * Recomputes the star-rating animation when the chosen star changes. For each star it sets a delay
 * in steps of 100 and a text flag, then copies them together with the new selected index and
 * direction into a new HomeState. Stars outside the span between the old and new rating get delay
 * 0 and false.
 */
package ru.talrolor.ui.clubs.integration

import com.torletor.platform.main.android.viewstate.RatingStarsData
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect
import com.torletor.platform.main.home.mvi.reducer.ReviewableItemsReducer
import com.torletor.platform.main.home.mvi.states.HomeState

/**
 * Обновляет [RatingStarsData] в [HomeState] при изменении оценки звёздами.
 *
 * [reducer] - [ReviewableItemsReducer].
 *
 * [effect] - [ReviewableItemsEffect.StarsRateChanged].
 */
internal class RatingStarsUpdate(
    reducer: ReviewableItemsReducer,
    private val effect: ReviewableItemsEffect,
): (HomeState) -> HomeState {

    override fun invoke(state: HomeState): HomeState {
        val oldRatingStarsData = state.ratingStarsData
        // Only StarsRateChanged is handled; any other effect subtype makes this cast throw
        // ClassCastException.
        effect as ReviewableItemsEffect.StarsRateChanged
        val rating = effect.rating
        val rateBefore = oldRatingStarsData.indexOfSelectedRating
        val newAlphasList =
            MutableList(oldRatingStarsData.ratingStarSize) { 0L }.toMutableList()

        val showTextList =
            MutableList(oldRatingStarsData.ratingStarSize) { false }.toMutableList()

        // Only one range is non-empty unless the rating is unchanged, in which case both hold just
        // rateBefore and the forward branch wins.
        val rangeForward = rateBefore..rating
        val rangeReverse = rateBefore downTo rating

        // Example with five stars: going from 1 to 3 gives delays 0,0,100,200,0 with text on stars
        // 2 and 3, while going from 3 to 1 gives 0,200,100,0,0 with text on stars 1 to 3,
        // including the old star.
        repeat(oldRatingStarsData.ratingStarSize) { cycle ->
            when (cycle) {
                in rangeForward -> {
                    newAlphasList[cycle] = (cycle - rateBefore).toLong() * 100
                    showTextList[cycle] = cycle != rateBefore
                }

                in rangeReverse -> {
                    newAlphasList[cycle] = (rateBefore - cycle).toLong() * 100
                    showTextList[cycle] = true
                }
            }
        }

        val newRatingStars =
            oldRatingStarsData.copy(
                indexOfSelectedRating = rating,
                isRatingUp = rating > rateBefore,
                delays = newAlphasList,
                withAnimation = showTextList,
            )
        return state.copy(
            ratingStarsData = newRatingStars,
        )
    }
}
