package com.torletor.platform.cart.want.to.edit.order

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi

class WantToEditOrderFragment : DialogFragment() {

    val viewModelFactory: WantToEditOrderComponent.Factory by lazy(mode = LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(CartApi::class.java).wantToEditOrderComponentFactory
    }

    private val viewModel: WantToEditOrderViewModel by viewModels {
        WantToEditOrderViewModelFactory(viewModelFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                WantToEditOrderScreenContent(viewModel)
            }
        }
    }
}
