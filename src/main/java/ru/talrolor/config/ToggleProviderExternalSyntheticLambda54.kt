/*
 * Packs three unrelated zero-argument lambdas into one class, where classId picks the branch and
 * captured holds the one object that branch casts and uses. Branch 0 builds an analytics Toggle
 * from a ToggleProvider. Branch 1 sends a back-navigation effect through a captured effect
 * callback. Any other id reads the current shop market type from CatalogDependencies. If classId
 * and the captured object's type do not match, the cast throws ClassCastException.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.receivemethod.mapper.currentShopMarketType
import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda54(
    val captured: Any?,
    // Selects which of the lambdas sharing this class is run.
    val classId: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (classId) {
        0 -> {
            // The single analytics value is both the toggle's value and its enabled flag, so the
            // toggle is on exactly when the feature is.
            val analyticsFeatureValue = (captured as ToggleProvider)
                .getAnalyticsFeatureValue("is_appmetrica_analytics_enabled")
            Toggle(
                "is_appmetrica_analytics_enabled",
                analyticsFeatureValue,
                "\u0412\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u0438\u043b\u0438 \u043e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043e\u0442\u043f\u0440\u0430\u0432\u043a\u0438 \u0441\u043e\u0431\u044b\u0442\u0438\u0439 \u0432 AppMetrica",
                enabled = analyticsFeatureValue,
            )
        }
        1 -> {
            (captured as (SubscriptionPaymentMethodStore.Effect) -> Unit)
                .invoke(SubscriptionPaymentMethodStore.Effect.Navigation.Back)
            // Returns Unit as the lambda's result, because invoke must yield a value of type Any?.
            Unit
        }
        else -> (captured as CatalogDependencies).addressesService.currentShopMarketType()
    }
}
