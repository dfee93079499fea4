/*
 * Holds either a verification-notification state or an analytics instance, depending on which
 * constructor was used, and exposes two invoke operators. The composable invoke renders
 * VerificationNotificationRedesign from the state. The flow invoke builds the loyalty registration
 * analytics middleware from the analytics. Each invoke needs the field that its constructor set.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.loyaltyregistration.middleware.LoyaltyRegistrationAnalyticsCollector
import com.torletor.kmp.profile.loyaltyregistration.middleware.LoyaltyRegistrationAnalyticsFilter
import com.torletor.platform.orderstatus.OrderStatusViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class StatusCardRedesignLambda2 private constructor(
    private val state: OrderStatusViewState.VerificationNotificationViewState?,
    private val analytics: Analytics?,
) {

    constructor(state: OrderStatusViewState.VerificationNotificationViewState) : this(state, null)

    constructor(analytics: Analytics) : this(null, analytics)

    @Composable
    operator fun invoke() {
        // Modifier here is the empty companion, so this call adds no layout changes of its own.
        VerificationNotificationRedesign(
            modifier = Modifier,
            state = state!!,
        )
    }

    // Loyalty registration analytics middleware over the action and state flows
    operator fun invoke(actions: Flow<*>, stateFlow: Flow<*>) =
        LoyaltyRegistrationAnalyticsFilter(actions)
            .onEach(LoyaltyRegistrationAnalyticsCollector(analytics!!, stateFlow))
            .emptyFlatMap()
}
