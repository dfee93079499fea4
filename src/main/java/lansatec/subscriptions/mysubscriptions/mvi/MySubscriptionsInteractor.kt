package lansatec.subscriptions.mysubscriptions.mvi

import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore.Effect
import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore.State
import com.torletor.platform.mvi.model.Model

/**
 * Screen-facing contract: exposes State as a flow and accepts Effects.
 */
internal interface MySubscriptionsInteractor : Model<State, Effect>
