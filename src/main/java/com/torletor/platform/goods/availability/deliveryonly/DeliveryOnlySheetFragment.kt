/*
 * Shows a bottom sheet whose content is drawn with Compose and offers two actions: closing the
 * sheet or opening a help page by link through the router. The router is fetched lazily from the
 * application's goods component, and settings come lazily from the fragment's arguments Bundle, so
 * both resolve only on first use while the fragment is attached.
 */
package com.torletor.platform.goods.availability.deliveryonly

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.lansatec.core.feature.getComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource

internal class DeliveryOnlySheetFragment : BottomSheetDialogFragment() {

    /**
     * Resolved on first use via the application component; requireContext means it must be read
     * only while attached, which holds here since it is read from a click lambda.
     */
    private val router by lazy(LazyThreadSafetyMode.NONE) {
        ((requireContext().applicationContext as Application).getComponent(GoodsApi::class.java) as InternalGoodsApi)
            .goodsAvailabilityOverlayComponentFactory
            .create().router
    }

    private val goodsId by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString(GOODS_ID_KEY) }
    private val source by lazy(LazyThreadSafetyMode.NONE) {
        SelectOnMapShownSource.valueOf(
            requireArguments().getString(
                SOURCE_KEY,
                SelectOnMapShownSource.ONLY_DELIVERY_CATALOG.name
            )!!
        )
    }
    private val stock by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getLong(STOCK_KEY) }
    /**
     * The double-bang throws if the arguments lack this key, on first read when the help action
     * fires.
     */
    private val backNavigationScreenKey by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString(BACKNAVIGATION_SCREEN_KEY)!!
    }

    override fun getTheme(): Int = R.style.LpGoodsCustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                // Back dismisses the dialog; the trailing lambda is the help action.
                DeliveryOnlyContent(onBackPressed = ::dismiss) {
                    router.navigateToFaq(
                        url = REQ_1717_DELIVERY_ONLY_FAQ_URL,
                        boostrapTheme = R.style.LpGoodsFaqTheme,
                        backNavigationScreenKey
                    )
                }
            }
        }
    }

    companion object {
        private const val BACKNAVIGATION_SCREEN_KEY = "deliveryOnlyBackNavigationScreenKey"
        private const val STOCK_KEY = "deliveryOnlyStock"
        private const val GOODS_ID_KEY = "deliveryOnlyGoodsId"
        private const val SOURCE_KEY = "deliveryOnlySource"
    }
}

private const val REQ_1717_DELIVERY_ONLY_FAQ_URL = "goods/delivery_only"

/**
 * Sends a command opening help details for the link, hiding the ask-question button and not full
 * screen.
 */
private fun Router.navigateToFaq(url: String, boostrapTheme: Int, backNavigationScreenKey: String) =
    navigate(FaqCommand.OpenFaqDetailsByLink(url, isAskQuestionButtonVisible = false, isFullScreen = false))
