/*
 * Immutable combo listing screen state. The defaults are an empty title, no carousel, default
 * items state, no loading and no errors until effects arrive.
 */
package com.torletor.platform.combo.combolisting.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.combo.items.ComboItemsState

internal data class ComboListingState(
    val title: String = "",
    val comboCarouselId: String? = null,
    val comboCarouselName: String? = null,
    val comboItems: ComboItemsState = ComboItemsState(),
    val structureLoading: Boolean = false,
    val structureError: BaseError? = null,
    val firstPageError: BaseError? = null,
)
