/*
 * Declares the navigation actions the loyalty screens ask the host to perform: going back, opening
 * loyalty fragments, opening QnA and opening a goods listing. By default, achievements open full
 * screen and QnA and categories are added to the back stack.
 */
package com.torletor.platform.loyalty.api

import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.loyalty.achievements.AchievementsFragment
import com.torletor.platform.loyalty.categories.CategoriesFragment
import com.torletor.platform.loyalty.tutorial.TutorialFragment

interface LoyaltyAndroidNavigation {
    fun back()

    fun openTutorial(returnScreen: TutorialFragment)

    fun openAchievements(
        fragment: AchievementsFragment,
        isFullScreen: Boolean = true
    )

    fun openQnA(addToBackStack: Boolean = true)

    fun openCategories(categoriesFragment: CategoriesFragment, addToBackStack: Boolean = true)

    /**
     * Opens a listing page by its id. The listing name is passed along for goods analytics.
     */
    fun openListing(
        pageId: String,
        title: String,
        listingName: GoodsListingName
    )
}
