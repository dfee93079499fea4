package com.torletor.platform.goods.details

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.details.content.GoodsNavigationHintContent

class ShowNavigationHintFragment : DialogFragment() {

    private val yOffset: Float by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getFloat("Y_OFFSET_ARGUMENT")
    }

    override fun getTheme(): Int = R.style.LpGoodsCustomShopNavigationHintTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                GoodsNavigationHintContent((yOffset / resources.displayMetrics.density).dp) { dismiss() }
            }
        }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
