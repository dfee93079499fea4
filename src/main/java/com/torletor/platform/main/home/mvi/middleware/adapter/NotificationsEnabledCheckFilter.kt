/*
 * Gives the notifications middleware its effect filter, which narrows an untyped upstream flow to
 * CheckEnabled effects only.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.main.home.mvi.effects.NotificationsEffect

import kotlinx.coroutines.flow.Flow

internal class NotificationsEnabledCheckFilter : Function1<Flow<Any?>, Flow<NotificationsEffect.CheckEnabled>> {

    /**
     * Each call wraps the upstream in a new cold flow, and nothing is collected until something
     * downstream collects it.
     */
    override fun invoke(upstream: Flow<Any?>): Flow<NotificationsEffect.CheckEnabled> =
        NotificationsEnabledCheckFlow(upstream)
}
