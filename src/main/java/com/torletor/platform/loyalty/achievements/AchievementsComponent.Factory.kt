/*
 * Creates the Dagger achievements subcomponent implementation, set up with the entry point the
 * achievements screen was opened from.
 */
package com.torletor.platform.loyalty.achievements

import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.platform.loyalty.di.`DaggerLoyaltyComponent$AchievementsSubComponentImpl` as AchievementsSubComponentImpl

interface AchievementsComponent {

    interface Factory {
        fun create(whereComeFrom: WhereComeFromToAchievements): AchievementsSubComponentImpl
    }
}
