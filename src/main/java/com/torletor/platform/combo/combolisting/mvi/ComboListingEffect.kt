/*
 * Effects that drive the combo listing store: the start signal, how payload resolution ended,
 * structure load failure, wrapped shared item effects, and navigation requests.
 */
package com.torletor.platform.combo.combolisting.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.combo.items.ComboItemsEffect

internal sealed interface ComboListingEffect {
    data object Started : ComboListingEffect

    data class PayloadResolved(
        val title: String,
        val comboCarouselId: String?,
        val comboCarouselName: String?
    ) : ComboListingEffect

    data object PayloadEmpty : ComboListingEffect

    data class StructureLoadFailed(val error: BaseError) : ComboListingEffect

    data class Shared(val effect: ComboItemsEffect) : ComboListingEffect

    /**
     * The reducer returns the state unchanged for every navigation effect.
     */
    sealed interface Navigation : ComboListingEffect {
        data class ComboClicked(val comboId: Long) : Navigation

        data object Back : Navigation
    }
}
