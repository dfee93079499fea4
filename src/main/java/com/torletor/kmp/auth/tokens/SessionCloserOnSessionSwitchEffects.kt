/*
 * Dispatches two widget effects in a fixed order when invoked: the analytics press event, then the
 * start of the orchestration flow.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetEffect

private class SessionCloserOnSessionSwitchEffects(
    private val dispatch: (CmsFavoriteCategoriesWidgetEffect) -> Unit,
) : () -> Unit {

    override fun invoke() {
        dispatch(CmsFavoriteCategoriesWidgetEffect.Analytics.FavoriteCategoriesPressed)
        dispatch(CmsFavoriteCategoriesWidgetEffect.StartOrchestrationFlow)
    }
}
