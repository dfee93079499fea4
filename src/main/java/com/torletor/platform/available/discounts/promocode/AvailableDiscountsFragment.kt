/*
 * Hosts the available-discounts Compose screen inside a Fragment. The "ARGUMENTS" bundle entry is
 * turned back into AvailableDiscountsArguments and paired with a component factory from the
 * application's AvailableDiscountsApi; AvailableDiscountsViewModelFactory uses both to build the
 * view model, which the Compose content renders. All three properties are lazy, so nothing is
 * resolved until viewModel is first read inside setContent.
 */
package com.torletor.platform.available.discounts.promocode

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.torletor.platform.available.discounts.promocode.ui.AvailableDiscountsScreenContent
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.availableDiscounts.AvailableDiscountsApi
import com.torletor.platform.availableDiscounts.AvailableDiscountsArguments
import com.torletor.platform.entity.user.UserOrderStatisticsData

open class AvailableDiscountsFragment : Fragment() {

    /**
     * Read only through the viewModels factory lambda, so requireContext runs after the fragment
     * is attached; NONE skips synchronization.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(AvailableDiscountsApi::class.java)
            .availableDiscountsComponentFactory
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if there is no "ARGUMENTS" parcel, for example when the fragment is created
        // without AvailableDiscountsNavigator. The key must match the one the navigator writes.
        requireArguments().getParcelable<AvailableDiscountsArgumentsParcelable>("ARGUMENTS")?.let {
            AvailableDiscountsArguments(
                userOrderStatisticsData = UserOrderStatisticsData(
                    purchasedDeliveryOrdersCount = it.purchasedDeliveryOrdersCount,
                    purchasedPickupOrdersCount = it.purchasedPickupOrdersCount
                ),
                deliveryType = it.deliveryType,
                source = it.source
            )
        } ?: error("Arguments must be set")
    }

    /**
     * The lambda runs only when no stored view model exists, so the arguments apply on first
     * creation and the instance survives configuration changes.
     */
    private val viewModel by viewModels<AvailableDiscountsViewModel> {
        AvailableDiscountsViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns a ComposeView instead of an inflated layout; setContent defers reading viewModel
        // until composition.
        return ComposeView(requireContext()).apply {
            setContent {
                AvailableDiscountsScreenContent(model = viewModel)
            }
        }
    }
}
