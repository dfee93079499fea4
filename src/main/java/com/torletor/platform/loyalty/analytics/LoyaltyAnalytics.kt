/*
 * Declares the loyalty analytics events for the achievements, category selection and tutorial
 * screens; each method reports one user action or screen change, along with the source screen or
 * category names it concerns.
 */
package com.torletor.platform.loyalty.analytics

import com.torletor.platform.loyalty.analytics.additional.AchievementsOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.AchievementsSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownTypes
import com.torletor.platform.loyalty.analytics.additional.LoyaltyNavToTutorialSource
import com.torletor.platform.loyalty.analytics.additional.TutorialOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.TutorialSource

interface LoyaltyAnalytics {
    fun faqPressed()

    fun loyaltyDetailShown(source: AchievementsOpenScreenSource)
    fun closeAchievements()

    fun categoryPressed(category: String)
    /**
     * The source is nullable, so implementations must handle calls that carry no achievements
     * source.
     */
    fun selectCategoriesPressed(achievementsSource: AchievementsSource?)
    fun closeCategories()

    fun categoriesDescriptionTooltipShown(category: String)
    fun categoriesDescriptionLabelClick(category: String)
    fun categoriesDescriptionTooltipClosed(category: String)

    fun categorySelect(category: String)
    fun categoryDeselect(category: String)

    /**
     * The confirmed selection is passed as a whole list of category names rather than one call per
     * category.
     */
    fun confirmCategoriesPressed(categories: ArrayList<String>)

    fun categoriesSelectionSuccess(categories: ArrayList<String>)
    /**
     * A failure is reported per category together with its error text.
     */
    fun categoriesSelectionError(category: String, errorMessage: String)

    fun tutorialPressed(source: LoyaltyNavToTutorialSource)
    fun showTutorial(source: TutorialOpenScreenSource)
    fun closeTutorial(source: TutorialSource)

    /**
     * The shown event carries both the screen it came from and the selection type.
     */
    fun categoriesSelectionShown(
        sourceScreen: CategoriesSelectionShownSource,
        categoriesSelectionShownTypes: CategoriesSelectionShownTypes
    )
}
