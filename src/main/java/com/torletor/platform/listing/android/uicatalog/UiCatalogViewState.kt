/*
 * Catalog block state: visibility, laid-out category rows, and an expand flag defaulting to false.
 */
package com.torletor.platform.listing.android.uicatalog

import kotlinx.collections.immutable.ImmutableList

data class UiCatalogViewState(
    val isVisible: Boolean,
    val categoryRows: ImmutableList<CategoryRow>,
    val canExpand: Boolean = false,
)
