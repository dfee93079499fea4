/*
 * Builds the achievements component for the given entry screen and returns the ViewModel from that
 * component's provider.
 */
package com.torletor.platform.loyalty.achievements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements

class AchievementsViewModelFactory(
    private val factory: AchievementsComponent.Factory,
    private val screenName: WhereComeFromToAchievements
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the result is cast unchecked, so a request for any other ViewModel
     * type fails only where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(screenName)
            .providesViewModelProvider
            .get() as T
}
