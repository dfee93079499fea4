package com.torletor.kmp.auth.entersms.middleware

import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * Пересылает эффекты из Store в канал арбитра как [ArbiterMessage.Input].
 */
internal suspend fun collectEnterSmsEffects(
    effects: Flow<EnterSmsEffect>,
    messages: Channel<ArbiterMessage>,
) {
    // Returns only when the effects flow completes, so the caller runs it in its own child
    // coroutine.
    effects.collect(EnterSmsEffectCollector(messages = messages))
}
