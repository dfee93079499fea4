/*
 * Shows FakeDoorSheetContent in a bottom sheet dialog for one goods item, whose id arrives as a
 * parcelable stored under the "args" key. The router and repository are both taken from one
 * overlay component, built on first use from the application's goods API. Each time the view is
 * created, a fake-door event for the goods id is sent in the background and the sheet content is
 * set. Closing the sheet dismisses the dialog, and the similar-products button navigates to the
 * related goods list, using the button label as the app bar text.
 */
package com.torletor.platform.goods.availability.fakedoor

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.lansatec.core.feature.getComponent
import com.torletor.platform.goods.FakeDoorRepository
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.goods.availability.GoodsAvailabilityOverlayComponent
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

internal class FakeDoorSheetFragment : BottomSheetDialogFragment() {

    /**
     * Needs an attached context, because requireContext throws otherwise. Either cast throws if
     * the application or its goods API is not of the expected type. NONE mode skips locking, so
     * this is safe only when read from a single thread, as in these lifecycle callbacks.
     */
    private val component: GoodsAvailabilityOverlayComponent by lazy(mode = LazyThreadSafetyMode.NONE) {
        ((requireContext().applicationContext as Application).getComponent(GoodsApi::class.java) as InternalGoodsApi)
            .goodsAvailabilityOverlayComponentFactory
            .create()
    }

    private val router: Router by lazy(mode = LazyThreadSafetyMode.NONE) {
        component.router
    }

    private val fakeDoorRepository: FakeDoorRepository by lazy(mode = LazyThreadSafetyMode.NONE) {
        component.fakeDoorRepository
    }

    /**
     * A missing bundle or a value of another type ends in an IllegalStateException instead of a
     * null goods id.
     */
    private val args: FakeDoorSheetArguments by lazy(mode = LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<Parcelable>("args") as? FakeDoorSheetArguments
            ?: error("Args should not be null")
    }

    override fun getTheme(): Int {
        return R.style.LpGoodsCustomBottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // ComposeView is not a LifecycleOwner, so this uses the fragment's lifecycleScope. The
            // send runs again whenever the view is recreated, and it is cancelled if the fragment
            // is destroyed first.
            lifecycleScope.launch {
                fakeDoorRepository.sendFakeDoor(args.goodsId)
            }
            setContent {
                FakeDoorSheetContent(
                    onDismiss = ::dismiss, onSimilarProducts = { appBarText ->
                        router.navigate(GoodsNavigationCommand.ViewAllRelatedGoods(appBarText, args.goodsId))
                    }
                )
            }
        }
    }
}
