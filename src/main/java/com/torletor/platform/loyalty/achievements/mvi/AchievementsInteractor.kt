/*
 * Exposes the achievements store's state flow and effect input, plus a coroutine scope.
 */
package com.torletor.platform.loyalty.achievements.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface AchievementsInteractor : Model<AchievementsState, AchievementsEffect>, CoroutineScope
