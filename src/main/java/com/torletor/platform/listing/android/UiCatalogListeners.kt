/*
 * Bundles catalog click callbacks with the user's adult flag; onAdvertisingClick is nullable, so
 * it must be null-checked before it is invoked.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.goods.entity.Category

data class UiCatalogListeners(
    val onAdvertisingClick: ((String) -> Unit)?,
    val adultCheck: (String) -> Unit,
    val onClick: (Category) -> Unit,
    val onClickMyChoose: () -> Unit,
    val onExpandClick: () -> Unit,
    val isUserAdult: Boolean
)
