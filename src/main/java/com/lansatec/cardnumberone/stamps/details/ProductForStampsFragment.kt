/*
 * Hosts the stamps product screen in Compose. It reads the parcelled source from its arguments,
 * gets the ViewModel through the app-level component and renders ProductForStampsContent. User
 * actions on the buy-with-stamps panel, and each resume, are forwarded to the ViewModel as
 * effects. Both lazies call requireArguments or requireContext, so they must first be read after
 * the fragment is attached.
 */
package com.lansatec.cardnumberone.stamps.details

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.cardnumberone.CardNumberOneApi
import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.view.content.ProductForStampsContent
import com.lansatec.cardnumberone.stamps.details.view.content.ProductForStampsScreenCallbacks
import com.lansatec.core.feature.getComponent
import com.torletor.platform.listing.android.BuyWithStampsCallbacks

class ProductForStampsFragment : Fragment() {

    /**
     * Throws IllegalStateException if there is no Bundle or no ProductForStampsArgumentsParcelable
     * under the "arguments" key. The parcelable is then unwrapped into the plain arguments type
     * that the component expects.
     */
    private val productForStampsArguments by lazy(LazyThreadSafetyMode.NONE) {
        val arguments = checkNotNull(
            requireArguments().getParcelable<ProductForStampsArgumentsParcelable>("arguments")
        )
        ProductForStampsArguments(source = arguments.source)
    }

    /**
     * ViewModelProvider scopes the ViewModel to this fragment. The factory runs only when no
     * instance is stored yet, so the same ViewModel survives configuration changes. NONE skips
     * locking, which holds only while it is read on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val arguments = productForStampsArguments
        val factory = (requireContext().applicationContext as Application)
            .getComponent(CardNumberOneApi::class.java)
            .productForStampsFactory
        ViewModelProvider(
            this,
            ProductForStampsFactory(
                arguments,
                factory
            )
        )[ProductForStampsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ProductForStampsContent(
                viewModel = viewModel,
                callbacks = ProductForStampsScreenCallbacks(
                    buyWithStamps = buyWithStampsCallbacks {
                        // Tab selections from the panel reach the interactor as a SelectStamps
                        // effect carrying the chosen value.
                        viewModel.effect(ProductForStampsEffect.Stamps.SelectStamps(it))
                    }
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the first. If this is the first access, the lazy builds
        // the ViewModel first, and its init sends ScreenShown before this effect.
        viewModel.effect(ProductForStampsEffect.OnResume)
    }

    /**
     * Visibility changes reset the selection to 0 through the same selectStamps path that tab
     * clicks use. The third add-to-cart argument is dropped.
     */
    private fun buyWithStampsCallbacks(selectStamps: (Int) -> Unit) = BuyWithStampsCallbacks(
        onVisibilityStateChanged = {
            selectStamps(0)
        },
        onTabClicked = selectStamps,
        onAddToCartClicked = { source, amount, _, cart ->
            viewModel.effect(ProductForStampsEffect.StartGoodsOperation(amount, source, cart))
        }
    )
}
