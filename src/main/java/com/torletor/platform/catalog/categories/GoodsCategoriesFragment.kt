/*
 * Fragment that shows the goods categories screen as Compose content, backed by a view model built
 * through a factory taken from the application's catalog API component.
 */
package com.torletor.platform.catalog.categories

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi

class GoodsCategoriesFragment : Fragment() {

    /**
     * Built on first access without locking; it calls requireContext, so it may only be read while
     * the fragment is attached.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy(LazyThreadSafetyMode.NONE) {
        GoodsCategoriesViewModelFactory(
            (requireContext().applicationContext as Application)
                .getComponent(CatalogApi::class.java)
                .goodsCategoryComponentFactory
        )
    }

    /**
     * viewModels calls the factory producer only when the view model is first needed, here during
     * composition.
     */
    private val viewModel: GoodsCategoriesViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                GoodsCategoriesScreenContent(viewModel)
            }
        }
    }
}
