package com.torletor.platform.children.mychildren.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect
import com.torletor.kmp.children.mychildren.mvi.MyChildrenState
import com.torletor.kmp.mvi.Middleware
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.onEach

internal fun notificationMiddleware(
    notificator: GlobalSnackbarNotificator,
): Middleware<MyChildrenEffect, MyChildrenState> = { actions, _ ->
    val handler = SnackbarErrorHandler(notificator)
    DeleteErrorFilterFlow(actions)
        .onEach { handler(it) }
        .emptyFlatMap()
}
