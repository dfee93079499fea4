package com.torletor.platform.goods.customquantity

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.lansatec.core.feature.getComponent
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.rate.startrateorder.provideCustomQtySheetLambda

class CustomQtySheetFragment : BottomSheetDialogFragment() {

    private val componentFactory: CustomQuantityComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        ((requireContext().applicationContext as Application)
            .getComponent(GoodsApi::class.java) as InternalGoodsApi)
            .customQuantityComponentFactory
    }

    internal val viewModel by viewModels<CustomQuantityViewModel> {
        CustomQuantityViewModelFactory(componentFactory)
    }

    private val sheetArguments: CustomQtySheetArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable("args")!!
    }

    override fun getTheme(): Int = R.style.LpGoodsCustomBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val closeRequested by viewModel.closeRequested.collectAsState()
                LaunchedEffect(closeRequested) {
                    if (closeRequested) dismiss()
                }
                CustomQuantitySheetContent(
                    arguments = sheetArguments,
                    onBack = { dismiss() },
                    onShown = viewModel.cartAnalytics::a2cManualQtyShown,
                    onTextFieldInputPressed = viewModel.cartAnalytics::a2cManualQtyInputPressed,
                    onButtonInputPressed = viewModel.cartAnalytics::a2cManualQtyInputPressed,
                    onConfirm = provideCustomQtySheetLambda(),
                )
            }
        }
}
