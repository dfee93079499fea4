/*
 * Shows a pickup-only bottom sheet in Compose, built from values in the fragment arguments. Those
 * values and the router are read lazily on first use in onCreateView, so arguments must be set
 * before the view is created. The content's showStockOnMap callback sends the router a command
 * that opens the store map on the pickup tab, centered on a store and seeded with stock data,
 * while onClosePickupOnly dismisses the sheet.
 */
package com.torletor.platform.goods.availability.pickuponly

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.lansatec.core.feature.getComponent
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.useraddress.data.parcelable.UserStoreParcelable
import com.torletor.platform.useraddress.data.parcelable.toDomain

internal class PickupOnlySheetFragment : BottomSheetDialogFragment() {

    /**
     * Resolved once per fragment instance, because each routerFrom call creates a new overlay
     * component.
     */
    private val router: Router by lazy(LazyThreadSafetyMode.NONE) { routerFrom(this) }
    private val goodsId: String by lazy(LazyThreadSafetyMode.NONE) { goodsIdFrom(this) }
    private val stock: Long by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to 0 when the stock key is absent.
        requireArguments().getLong(PICKUP_ONLY_STOCK, 0)
    }
    private val source: SelectOnMapShownSource by lazy(LazyThreadSafetyMode.NONE) {
        // The default name is used when nothing is stored; a name that matches no enum constant
        // makes valueOf throw IllegalArgumentException.
        requireArguments().getString(PICKUP_ONLY_SOURCE, "ONLY_PICKUP_CATALOG")
            .let { SelectOnMapShownSource.valueOf(it) }
    }
    private val userStore: UserStore? by lazy(LazyThreadSafetyMode.NONE) {
        // Null when no store was passed, and PickupOnlyContent then receives null as shop.
        requireArguments().getParcelable<UserStoreParcelable>(PICKUP_ONLY_USER_STORE)?.toDomain()
    }

    override fun getTheme(): Int = R.style.LpGoodsCustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The callback's parameters shadow the fragment's goodsId, userStore, source and
                // stock, so the map command uses the values the content passes back; a null stock
                // becomes 0L.
                PickupOnlyContent(
                    goodsId = goodsId,
                    shop = userStore,
                    selectOnMapShownSource = source,
                    goodsStockId = stock,
                    onClosePickupOnly = ::dismiss,
                    showStockOnMap = { goodsId, userStore, source, stock ->
                        router.navigate(
                            ReceiveMethodCommand.OpenSelectOnMap(
                                source = source,
                                deeplink = null,
                                storesArguments = StoresMapArguments(
                                    isStoreCenteredOnMap = true,
                                    preselectedTab = MyAddressesPreselectedTab.PICKUP,
                                    searchStockData = StoresMapArguments.SearchStockData(
                                        store = userStore,
                                        goodsId = goodsId.toInt(),
                                        isWeightGoods = false,
                                        initialGoodsStock = stock ?: 0L,
                                    )
                                )
                            )
                        )
                    }
                )
            }
        }
    }

    companion object {
        /**
         * These keys name the sheet's arguments; the goods id key is a separate literal in
         * goodsIdFrom.
         */
        private const val PICKUP_ONLY_SOURCE = "pickupOnlySource"
        private const val PICKUP_ONLY_USER_STORE = "pickupOnlyUserStore"
        private const val PICKUP_ONLY_STOCK = "pickupOnlyStock"
    }
}

/**
 * Gets the goods component through the application, casts it to InternalGoodsApi and takes the
 * router from a newly created availability overlay component; a component of another type fails
 * with ClassCastException.
 */
private fun routerFrom(fragment: Fragment): Router =
    ((fragment.requireContext().applicationContext as Application).getComponent(GoodsApi::class.java) as InternalGoodsApi)
        .goodsAvailabilityOverlayComponentFactory
        .create().router

/**
 * A missing or null goods id throws NullPointerException through !!.
 */
private fun goodsIdFrom(fragment: Fragment): String =
    fragment.requireArguments().getString("pickupOnlyGoodsId")!!
