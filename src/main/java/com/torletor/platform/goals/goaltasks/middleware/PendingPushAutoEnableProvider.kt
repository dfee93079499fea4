/*
 * Exposes pendingPushAutoEnable, set by ChromeMiddlewareAction from SetPendingAutoEnable, as a
 * no-argument check that reads the shared flow's current value on every call.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState

import kotlinx.coroutines.flow.MutableStateFlow

internal class PendingPushAutoEnableProvider(
    private val impl: MutableStateFlow<GoalTasksPlatformState>,
) : () -> Boolean {
    override fun invoke(): Boolean = impl.value.pendingPushAutoEnable
}
