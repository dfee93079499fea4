/*
 * Composable content that shows FilterCategory with the captured visibility and the select and
 * close callbacks.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer

class FilterCategoryLambda(
    private val visible: Boolean,
    private val onSelect: () -> Unit,
    private val onClose: () -> Unit) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        FilterCategory(visible, onSelect, onClose)
    }
}
