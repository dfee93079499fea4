/*
 * Shows the order goods screen by returning a ComposeView instead of inflating a layout. The
 * component factory is looked up lazily from the CartApi component on the application.
 * OrderGoodsViewModelFactory wraps it to build the view model, which is then passed to
 * OrderGoodsScreenContent.
 */
package com.torletor.platform.cart.ordergoods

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

class OrderGoodsFragment : Fragment() {

    /**
     * This reads requireContext, which throws if the fragment is not attached, so it must only be
     * first read after attachment. NONE mode skips locking, so it is only fit for main-thread
     * access.
     */
    private val viewModelFactory: OrderGoodsComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CartApi::class.java)
            .orderGoodsComponentFactory
    }

    private val viewModel by viewModels<OrderGoodsViewModel> {
        OrderGoodsViewModelFactory(viewModelFactory)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            OrderGoodsScreenContent(viewModel)
        }
    }
}
