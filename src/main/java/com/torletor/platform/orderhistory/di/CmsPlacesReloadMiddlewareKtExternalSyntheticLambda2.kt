/*
 * Works out a yes/no answer on every call from feature toggles, login state and subscription
 * status, all read from OrderHistoryDependencies. When the subscription-entry toggle is on, auth
 * and subscriptions decide; when it is off, the favorite-categories widget toggle alone decides.
 */
package com.torletor.platform.orderhistory.di

class CmsPlacesReloadMiddlewareKtExternalSyntheticLambda2(
    val dependencies: OrderHistoryDependencies,
) : () -> Boolean {

    override fun invoke(): Boolean {
        val result: Boolean
        if (dependencies.togglesRepository.expSubscriptionEntryOrderHistory()) {
            // Auth is read first, and the subscription value below is read whether or not the user
            // is authorized.
            val authorized = dependencies.authStatusDataSource.isAuthorized()
            // A missing runtime makes this null.
            val value = dependencies.subscriptionStatusRuntime?.hasActualSubscriptions?.value
            // The result is true only for an authorized user whose value is exactly false; an
            // authorized user with null or true gets false, and an unauthorized user always gets
            // false.
            result = if (!authorized) false else value == false
        } else {
            // With the toggle off, the result equals the widget toggle, and auth and subscriptions
            // are ignored.
            result = dependencies.togglesRepository.expOrderHistoryFavoriteCategoriesWidget()
        }
        return result
    }
}
