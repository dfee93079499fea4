/*
 * Watches the authorization status and, each time it reports false, sends a Back navigation
 * command through the router. It never emits an effect and does not read the action or state flows
 * it receives.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import com.lansatec.subscriptions.SubscriptionsCommand
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest

class ObserveLogoutMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
    private val router: Router
) : (Flow<*>, Flow<*>) -> Flow<SubscriptionsStore.Effect> {

    // Leaves the screen as soon as the user is no longer authorized.
    override fun invoke(actions: Flow<*>, state: Flow<*>): Flow<SubscriptionsStore.Effect> =
        authStatusDataSource
            .isAuthorizedFlow
            .filter { !it }
            .flatMapLatest {
                // Navigation runs here as a side effect. Repeated false values each navigate
                // again, because nothing removes duplicates before this point.
                router.navigate(SubscriptionsCommand.Back)
                // Returning an empty flow keeps the effect stream silent.
                emptyFlow()
            }
}
