/*
 * Hosts the promo page in a Compose view. The fragment gets the CartApi component from the
 * application and builds the view-model factory from its yandexPayPromoComponentFactory. It then
 * hands the resulting view model to YandexPayPromoScreen inside UIKitTheme.
 */
package com.torletor.platform.cart.yandexpaypromo

import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.torletor.uikit.UIKitTheme

class YandexPayPromoFragment : Fragment() {

    /**
     * Built lazily on first read, which happens when viewModel is first used during composition,
     * so requireActivity only runs once the fragment has a view; NONE skips synchronization.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy(LazyThreadSafetyMode.NONE) {
        YandexPayPromoViewModelFactory(
            requireActivity().application.getComponent(CartApi::class.java).yandexPayPromoComponentFactory
        )
    }

    private val viewModel: YandexPayPromoViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                UIKitTheme(false) {
                    YandexPayPromoScreen(viewModel)
                }
            }
        }
    }
}
