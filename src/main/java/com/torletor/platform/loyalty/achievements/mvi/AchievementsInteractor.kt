package com.torletor.platform.loyalty.achievements.mvi

import com.torletor.platform.mvi.model.Model

/**
 * The contract the screen uses: it reads state through stateFlow and sends input through effect.
 */
interface AchievementsInteractor : Model<AchievementsState, AchievementsEffect>
