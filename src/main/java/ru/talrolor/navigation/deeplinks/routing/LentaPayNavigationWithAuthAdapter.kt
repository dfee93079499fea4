/*
 * Bundles the subscription progress repository with a navigator for the auth-aware use case.
 */
package ru.talrolor.navigation.deeplinks.routing

import com.torletor.platform.lentapay.SubscriptionProgressRepository
import ru.talrolor.navigation.Navigator

internal class LentaPayNavigationWithAuthAdapter(
    val subscriptionProgressRepository: SubscriptionProgressRepository,
    val navigator: Navigator,
)
