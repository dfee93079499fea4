/*
 * Builds a no-argument click handler that sends a fixed effect to a captured action. Id 0 sends a
 * tutorial back navigation tagged with the close-button source, and any other id requests the
 * goods-search filters screen.
 */
package com.torletor.platform.loyalty.tutorial

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.loyalty.analytics.additional.TutorialSource
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect

internal class TutorialScreenContentLambda16(
    private val classId: Int,
    private val function: Function1<*, *>,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val action = function as (Any) -> Any?
        when (classId) {
            0 -> action(TutorialEffect.Navigation.Back(TutorialSource.CLOSE_BUTTON))
            else -> action(GoodsSearchEffect.Navigate.ToFilters)
        }
    }
}
