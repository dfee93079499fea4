/*
 * Produces one of three values on each call, chosen by kind. Kind 0 gives the exp_editing_cnc
 * Toggle from a ToggleProvider, and kind 1 gives a SubscriptionsViewModel for a
 * SubscriptionsFragment. Any other kind gives a GoodsFiltersViewModelFactory for a
 * GoodsFiltersFragment. target must match the type each branch casts to, or invoke throws
 * ClassCastException.
 */
package ru.talrolor.config

import lansatec.subscriptions.SubscriptionsApi
import lansatec.subscriptions.subscriptions.SubscriptionsFactory
import lansatec.subscriptions.subscriptions.SubscriptionsFragment
import lansatec.subscriptions.subscriptions.SubscriptionsViewModel
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.filters.GoodsFiltersFragment
import com.torletor.platform.catalog.filters.GoodsFiltersViewModelFactory
import ru.talrolor.config.model.Toggle

/** Builds a value on demand; [kind] selects which one is built from [target]. */
class ToggleProviderLambda94(private val target: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val provider = target as ToggleProvider
                // The mapped values supply the toggle's value and, through isEnabled, its last
                // argument, while ExpValues.list() supplies the option list.
                val values = ExpValues.map(provider.getFeatureValue("exp_editing_cnc"))
                val list = ExpValues.list()
                val enabled = values.isEnabled
                Toggle("exp_editing_cnc", values, "Редактирование заказа самовывоза", list, enabled)
            }
            1 -> {
                val fragment = target as SubscriptionsFragment
                // arguments may be null here and is passed to the factory as is.
                val value = fragment.arguments
                val applicationContext = fragment.requireContext().applicationContext
                // The coupons factory comes from the Application's SubscriptionsApi component.
                // requireContext throws if the fragment is not attached.
                val couponsFactory = (applicationContext as Application)
                    .getComponent(SubscriptionsApi::class.java)
                    .allSubscriptionCouponsFactory
                val factory = SubscriptionsFactory(value, couponsFactory)
                // Because the provider is bound to the fragment's viewModelStore, later calls
                // return the stored view model and the factory only creates it the first time.
                ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                ).get(SubscriptionsViewModel::class)
            }
            else -> {
                val fragment = target as GoodsFiltersFragment
                // Only wraps the fragment's existing factory and arguments; no view model is
                // created here.
                GoodsFiltersViewModelFactory(fragment.viewModelFactory, fragment.fragmentArguments)
            }
        }
}
