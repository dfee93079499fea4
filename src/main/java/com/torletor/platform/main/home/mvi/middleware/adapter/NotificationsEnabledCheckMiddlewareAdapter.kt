/*
 * Connects the user-module notification check middleware to home effects: the filter picks
 * CheckEnabled requests out of the stream, and the mapper turns the enabled flag it gets back into
 * a notifications effect.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NotificationsEffect
import com.torletor.platform.user.android.NotificationsEnabledCheckMiddleware

import kotlinx.coroutines.flow.Flow

/**
 * Either default can be replaced by any function of the same type; the parent takes the filter
 * first, then the mapper.
 */
internal class NotificationsEnabledCheckMiddlewareAdapter(
    effectFilter: Function1<Flow<Any?>, Flow<NotificationsEffect.CheckEnabled>> = NotificationsEnabledCheckFilter(),
    enabledCheckEffectMapper: Function1<Boolean, NotificationsEffect> = NotificationsEnabledEffectMapper()
) : NotificationsEnabledCheckMiddleware.Adapter<HomeEffect>(
    effectFilter,
    enabledCheckEffectMapper
)
