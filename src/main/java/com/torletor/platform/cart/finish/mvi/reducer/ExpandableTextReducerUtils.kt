/*
 * Toggles a promo's isExpanded flag, or forces it to a given non-null value.
 */
package com.torletor.platform.cart.finish.mvi.reducer

import com.torletor.platform.cart.common.mvi.state.PromoState

internal fun PromoState.Expandable.swapExpand(isExpanded: Boolean?) = copy(
    isExpanded = isExpanded ?: !this.isExpanded
)
