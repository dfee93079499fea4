/*
 * Hosts the similar-goods screen as a Compose view. It reads parcelled arguments from the fragment
 * bundle and turns them into domain arguments. It then builds the view model through a factory
 * taken from the application's catalog API component. Both steps are lazy, so they run only when
 * the composition first reads the view model.
 */
package com.torletor.platform.catalog.similar

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.catalog.similar.content.GoodsSimilarScreenContent
import com.torletor.platform.catalog.similar.parcelable.GoodsSimilarArgumentsParcelable

class GoodsSimilarFragment : Fragment() {

    /**
     * This lazy is unsynchronized and uses requireContext, so the fragment must be attached on
     * first access.
     */
    private val viewModelFactory: GoodsSimilarComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .goodsSimilarComponentFactory
    }

    /**
     * The fragment must be created with a bundle holding the parcelable under ARGUMENTS, or
     * creation of the arguments throws.
     */
    private val fragmentArguments: GoodsSimilarArguments by lazy(LazyThreadSafetyMode.NONE) {
        val parcelable: GoodsSimilarArgumentsParcelable? = requireArguments()
            .getParcelable("ARGUMENTS")
        if (parcelable != null) {
            GoodsSimilarArguments(
                categoryAnalytics = parcelable.categoryAnalytics?.toDomain(),
                subcategoryAnalytics = parcelable.subcategoryAnalytics?.toDomain(),
                mainId = parcelable.mainId,
                isRelated = parcelable.isRelated
            )
        } else {
            throw IllegalArgumentException("Arguments must be set")
        }
    }

    /**
     * The factory lambda runs only when this fragment's scope has no view model yet, so the
     * arguments are read once per scope.
     */
    val viewModel: GoodsSimilarViewModel by viewModels {
        GoodsSimilarViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            GoodsSimilarScreenContent(viewModel)
        }
    }
}
