/*
 * Fits the no-goods content with delivery chips into a lazy list item. Invoke takes the item scope
 * the list supplies and composes NoGoodsContentWithDeliveryChipsExp with the state and callback
 * stored when the object was built.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class NoGoodsContentWithDeliveryChipsItem(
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
