/*
 * Adds icon.items to a lazy list as a block of indexed icon items, optionally followed by one
 * trailing item.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import lansatec.addpet.content.petdetails.PetDetailsStepContentLambda8

// Fills the lazy row of achievement product icons.
class LoyaltySectionLambda24(
    private val icon: AchievementsProductIcon,
    private val content: ComposableLambdaImpl,
    private val firstColor: Long,
    private val secondColor: Long
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val items = icon.items
        val size = items.size
        // With more than five icons only four are shown, followed by an extra item.
        val count = if (size > 5) 4 else size
        // Passed as the per-index key of LazyListScope.items and built from icon.
        val key = PetDetailsStepContentLambda8(icon, 2)
        val itemContent = LoyaltySectionLambda30(icon, content, firstColor, secondColor)
        // Each of the count slots renders through LoyaltySectionLambda30, which receives icon,
        // content and both colours.
        scope.items(count, key, itemContent = ComposableLambdaImpl(-589756394, true, itemContent))
        if (items.size > 5) {
            // The trailing item receives count, which is always 4 on this branch.
            val moreContent = LoyaltySectionLambda31(icon, count, firstColor, secondColor)
            scope.item(content = ComposableLambdaImpl(-2118192700, true, moreContent))
        }
    }
}
