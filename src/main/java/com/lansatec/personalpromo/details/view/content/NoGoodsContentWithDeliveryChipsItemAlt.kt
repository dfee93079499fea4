/*
 * Does the same job as NoGoodsContentWithDeliveryChipsItem. Invoke accepts a LazyItemScope and
 * composes NoGoodsContentWithDeliveryChipsExp with the view state and effect callback given to the
 * constructor.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class NoGoodsContentWithDeliveryChipsItemAlt(
    private val state: PersonalPromoDetailsViewState,
    private val onEvent: (PersonalPromoDetailsEffect) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        NoGoodsContentWithDeliveryChipsExp(
            viewState = state,
            onEffect = onEvent,
        )
    }
}
