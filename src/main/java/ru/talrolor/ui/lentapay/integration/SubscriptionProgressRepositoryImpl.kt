package ru.talrolor.ui.lentapay.integration

import com.torletor.platform.lentapay.SubscriptionProgressRepository
import com.torletor.platform.preferences.PreferencesApi

class SubscriptionProgressRepositoryImpl(
    private val preferencesApi: PreferencesApi
) : SubscriptionProgressRepository {

    override val subscriptionId: String?
        get() = preferencesApi.subscriptionId.ifEmpty { null }

    override fun setSubscriptionInProgressId(subscriptionId: String?) {
        preferencesApi.setSubscriptionInProgressId(subscriptionId.orEmpty())
    }
}
