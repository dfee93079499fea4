package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.UserEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.emptyFlow

internal class GetUserUnreadMessagesCountMiddleware(
    private val refresh: () -> Unit,
) : (Flow<HomeEffect>, Flow<*>) -> Flow<HomeEffect> {

    override fun invoke(effects: Flow<HomeEffect>, states: Flow<*>): Flow<HomeEffect> = effects
        .filterIsInstance<UserEffect.UnreadMessagesCount.Get>()
        .flatMapLatest {
            refresh()
            emptyFlow()
        }
}
