/*
 * Declares the screen contract: a Model that exposes State, accepts Effect and is itself a
 * CoroutineScope.
 */
package lansatec.subscriptions.mysubscriptions.mvi

import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore.Effect
import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore.State
import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface MySubscriptionsInteractor : Model<State, Effect>, CoroutineScope
