/*
 * Holds two values under a numeric tag chosen by the constructor: 0 for a modifier and
 * verification state, 1 for a user client and registration source, and 2 for a promocode widget
 * entrypoint and widget id. The composable invoke renders the notification for tag 0 and otherwise
 * renders the widget through its entrypoint. The flow invoke builds the registration middleware
 * from the client and source. Because both fields are typed Any, each branch casts them back to
 * the types its constructor stored.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.kmp.profile.loyaltyregistration.middleware.LoyaltyRegistrationMiddlewareCollector
import com.torletor.kmp.profile.loyaltyregistration.middleware.LoyaltyRegistrationMiddlewareFilter
import com.torletor.kmp.profile.repository.ProfileRegistrationSource
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.widget.CmsPromocodeWidgetEntrypointModuleProvideEntrypoint
import com.torletor.platform.orderstatus.OrderStatusViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat

internal class StatusCardRedesignLambda3 private constructor(
    private val classId: Int,
    private val first: Any,
    private val second: Any,
) {

    constructor(
        modifier: Modifier,
        state: OrderStatusViewState.VerificationNotificationViewState,
    ) : this(0, modifier, state)

    constructor(client: UserClient, source: ProfileRegistrationSource) : this(1, client, source)

    constructor(
        entrypoint: CmsPromocodeWidgetEntrypointModuleProvideEntrypoint,
        id: CmsWidgetInstanceId,
    ) : this(2, entrypoint, id)

    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> VerificationNotificationRedesign(
                modifier = first as Modifier,
                state = second as OrderStatusViewState.VerificationNotificationViewState,
            )
            else -> (first as CmsPromocodeWidgetEntrypointModuleProvideEntrypoint).Render(second as CmsWidgetInstanceId)
        }
    }

    // Loyalty registration middleware over the action and state flows
    operator fun invoke(actions: Flow<*>, stateFlow: Flow<*>) =
        LoyaltyRegistrationMiddlewareFilter(actions).flatMapConcat(
            LoyaltyRegistrationMiddlewareCollector(
                stateFlow,
                first as UserClient,
                second as ProfileRegistrationSource,
            )
        )
}
