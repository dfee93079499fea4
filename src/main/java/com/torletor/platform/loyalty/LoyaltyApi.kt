/*
 * Declares the loyalty feature's Component, which hands out factories for building its
 * achievements, categories and tutorial components.
 */
package com.torletor.platform.loyalty

import com.lansatec.feature.api.Component
import com.torletor.platform.loyalty.achievements.AchievementsComponent
import com.torletor.platform.loyalty.categories.CategoriesComponent
import com.torletor.platform.loyalty.tutorial.TutorialComponent

interface LoyaltyApi : Component {
    val achievementsFactory: AchievementsComponent.Factory
    val categoriesFactory: CategoriesComponent.Factory
    val tutorialFactory: TutorialComponent.Factory
}
