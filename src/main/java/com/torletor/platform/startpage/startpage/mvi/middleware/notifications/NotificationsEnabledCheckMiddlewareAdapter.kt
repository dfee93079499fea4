/*
 * Gives the shared notifications middleware two lambdas: one narrows the start page effect flow to
 * CheckEnabled requests, and the other wraps the reported enabled flag in an IsEnabled effect.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.notifications

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.user.android.NotificationsEnabledCheckMiddleware

import kotlinx.coroutines.flow.filterIsInstance

/**
 * filterIsInstance drops every other effect type from the flow passed to the middleware.
 */
internal class NotificationsEnabledCheckMiddlewareAdapter :
    NotificationsEnabledCheckMiddleware.Adapter<StartPageEffect>(
        effectFilter = { _upstream ->
            _upstream
                .filterIsInstance<StartPageEffect.NotificationsEffect.CheckEnabled>()
        },
        result = { notificationsEnabled -> StartPageEffect.NotificationsEffect.IsEnabled(notificationsEnabled) }
    )
