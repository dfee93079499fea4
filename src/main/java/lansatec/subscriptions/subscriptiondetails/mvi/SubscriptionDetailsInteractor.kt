package lansatec.subscriptions.subscriptiondetails.mvi

import com.torletor.platform.mvi.model.Model

/**
 * Contract the screen sees: it reads State and sends Effect values.
 */
internal interface SubscriptionDetailsInteractor :
    Model<SubscriptionDetailsStore.State, SubscriptionDetailsStore.Effect>
