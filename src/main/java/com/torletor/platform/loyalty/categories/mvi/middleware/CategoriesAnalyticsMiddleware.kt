/*
 * Turns analytics effects from the categories screen into LoyaltyAnalytics calls and emits no
 * effects of its own. As a function of the effect and state flows, it keeps only Analytics effects
 * and reads one state snapshot for each. It then picks the tracking call by effect type. The state
 * matters only when a category change has to be reported as a select or a deselect.
 */
package com.torletor.platform.loyalty.categories.mvi.middleware

import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics
import com.torletor.platform.loyalty.analytics.additional.LoyaltyNavToTutorialSource
import com.torletor.platform.loyalty.categories.CategoryItem
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.loyalty.categories.mvi.CategoriesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest

class CategoriesAnalyticsMiddleware(
    private val loyaltyAnalytics: LoyaltyAnalytics
) : (Flow<CategoriesEffect>, Flow<CategoriesState>) -> Flow<CategoriesEffect> {

    override fun invoke(
        actions: Flow<CategoriesEffect>,
        states: Flow<CategoriesState>
    ): Flow<CategoriesEffect> {
        // flatMapLatest cancels the block for an earlier effect if a new one arrives while that
        // block still waits on states, so the earlier event can go unreported.
        return actions.filterIsInstance<CategoriesEffect.Analytics>()
            .flatMapLatest { analytics ->
                val state = states.firstOrNull()
                when (analytics) {
                    is CategoriesEffect.Analytics.ChangeCategorySelectionAnalytics -> {
                        // The category is matched by the state's selectIdCategory, not by anything
                        // carried in the effect, and only CashbackCategory items can match.
                        val category = analytics.categories
                            .filterIsInstance<CategoryItem.CashbackCategory>()
                            .find { it.id == state?.selectIdCategory }
                        // With no matching category, or with no state at all, the event is still
                        // sent, with an empty name.
                        val categoryName = category?.title ?: ""
                        // A null state counts as not selected and so reports a deselect. For
                        // example, selectIdCategory 7 with currentlySelectedCategories [3, 7]
                        // gives a select, while [3] gives a deselect.
                        val isSelected = state != null &&
                            state.currentlySelectedCategories.find { it == state.selectIdCategory } != null
                        if (isSelected) {
                            loyaltyAnalytics.categorySelect(categoryName)
                        } else {
                            loyaltyAnalytics.categoryDeselect(categoryName)
                        }
                    }

                    is CategoriesEffect.Analytics.CategoriesDescriptionLabelClick -> {
                        loyaltyAnalytics.categoriesDescriptionLabelClick(analytics.title)
                    }

                    is CategoriesEffect.Analytics.CategoriesDescriptionTooltipShown -> {
                        loyaltyAnalytics.categoriesDescriptionTooltipShown(analytics.categoryName)
                    }

                    is CategoriesEffect.Analytics.CategoriesDescriptionTooltipClosed -> {
                        loyaltyAnalytics.categoriesDescriptionTooltipClosed(analytics.categoryName)
                    }

                    is CategoriesEffect.Analytics.Back -> {
                        loyaltyAnalytics.closeCategories()
                    }

                    is CategoriesEffect.Analytics.SelectionFinished -> {
                        // The category names are collected in their list order into a new
                        // ArrayList.
                        loyaltyAnalytics.confirmCategoriesPressed(ArrayList(analytics.categories.map { it.name }))
                    }

                    is CategoriesEffect.Analytics.CategoriesSelectionSuccess -> {
                        loyaltyAnalytics.categoriesSelectionSuccess(ArrayList(analytics.categories.map { it.name }))
                    }

                    is CategoriesEffect.Analytics.CategoriesSelectionError -> {
                        // The status code is derived from the error object itself and sent
                        // alongside the error text.
                        loyaltyAnalytics.categoriesSelectionError(
                            analytics.errorText,
                            analytics.error.getStatusCodeForAnalyticsMethod()
                        )
                    }

                    is CategoriesEffect.Analytics.OpenTutorial -> {
                        loyaltyAnalytics.tutorialPressed(
                            LoyaltyNavToTutorialSource.CATEGORIES
                        )
                    }
                }
                // Analytics effects only report events; nothing is emitted downstream.
                emptyFlow()
            }
    }
}
