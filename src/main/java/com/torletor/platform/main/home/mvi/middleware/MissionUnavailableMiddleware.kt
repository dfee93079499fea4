package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class MissionUnavailableMiddleware : (Flow<HomeEffect>, Flow<*>) -> Flow<HomeEffect> {

    override fun invoke(effects: Flow<HomeEffect>, states: Flow<*>): Flow<HomeEffect> = effects
        .filterIsInstance<BottomSheetEffect.MissionUnavailable>()
        .map { effect -> DeliveryMissionEffect.CanNotBeSelected(effect.title, effect.message) }
}
