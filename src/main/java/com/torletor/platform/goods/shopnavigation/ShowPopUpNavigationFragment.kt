/*
 * DialogFragment that shows the pop-up navigation bottom sheet in Compose, getting its view model
 * from the goods feature component. The arguments Parcelable is turned into
 * ShowPopUpNavigationArguments, which the factory hands to the subcomponent. The Compose content
 * receives the view model and a callback that dismisses the dialog.
 */
package com.torletor.platform.goods.shopnavigation

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.goods.ShowPopUpNavigationArguments
import com.torletor.platform.goods.entity.ShopNavigation
import com.torletor.platform.goods.shopnavigation.content.NavigationBottomSheetContent
import kotlin.LazyThreadSafetyMode

class ShowPopUpNavigationFragment : DialogFragment() {

    /**
     * Resolved once from the application's GoodsApi component; the cast to InternalGoodsApi throws
     * if the registered component does not implement it.
     */
    private val viewModelFactory: ShowPopUpNavigationComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        ((requireContext().applicationContext as Application)
            .getComponent(GoodsApi::class.java) as InternalGoodsApi)
            .showPopUpNavigationComponent
    }

    private val viewModel by viewModels<ShowPopUpNavigationViewModel> {
        ShowPopUpNavigationFactory(viewModelFactory, fragmentArguments)
    }

    /**
     * Requires a ShowPopUpNavigationArgumentsParcelable under the SHOP_NAVIGATION_ARGUMENTS key,
     * and a missing entry throws. Each row/rack item is copied into a ShopNavigation.
     */
    private val fragmentArguments: ShowPopUpNavigationArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<ShowPopUpNavigationArgumentsParcelable>("SHOP_NAVIGATION_ARGUMENTS")!!.let {
            ShowPopUpNavigationArguments(
                goodsId = it.goodsId,
                itemName = it.itemName,
                navigationList = it.navigationList.mapTo(ArrayList()) { shop -> ShopNavigation(shop.row, shop.rack) },
            )
        }
    }

    override fun getTheme(): Int = R.style.LpGoodsCustomShopNavigationTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                NavigationBottomSheetContent(viewModel) {
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists; a transparent, full-screen window leaves
        // all visible layout to the Compose content.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
