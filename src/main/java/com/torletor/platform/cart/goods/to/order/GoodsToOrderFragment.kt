/*
 * Hosts the goods-to-order screen as a Compose view inside a fragment. The component factory comes
 * from the application's CartApi component. It is wrapped in a ViewModelProvider factory, and the
 * resulting view model is handed to the composable content.
 */
package com.torletor.platform.cart.goods.to.order

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi
import kotlin.LazyThreadSafetyMode

class GoodsToOrderFragment : Fragment() {
    /**
     * Resolved lazily because requireContext throws before the fragment is attached; NONE skips
     * synchronization.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(CartApi::class.java)
            .goodsToOrderComponentFactory
    }

    private val viewModel: GoodsToOrderViewModel by viewModels {
        GoodsToOrderViewModelFactory(viewModelFactory)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { GoodsToOrderScreenContent(viewModel) }
        }
    }
}
