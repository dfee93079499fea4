/*
 * Shows the catalog's second-level subcategory screen in a Compose view and measures how long it
 * takes to first render. The Parcelable arguments are turned lazily into domain arguments. Those
 * arguments and a factory from the application's catalog component build the view model. onCreate
 * starts the render timer and sets a pending flag, and onResume reads that flag.
 */
package com.torletor.platform.catalog.subcategories

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen

class GoodsSubCategoriesFragment : Fragment() {

    /**
     * The lookup is deferred until first use because requireContext throws before the fragment is
     * attached.
     */
    private val viewModelFactory: GoodsSubCategoriesComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .goodsSubCategoriesComponentFactory
    }
    private val fragmentArguments: GoodsSubCategoriesArguments by lazy(LazyThreadSafetyMode.NONE) {
        // This throws if the Parcelable under "ARGUMENTS" is absent, and requireArguments throws
        // if the fragment has no argument bundle at all.
        with(requireArguments().getParcelable<GoodsSubCategoriesArgumentsParcelable>("ARGUMENTS") ?: error("Arguments must be set")) {
            GoodsSubCategoriesArguments(
                appBarText = appBarText,
                parentId = parentId,
                categoryAnalytics = categoryAnalytics.toDomain(),
            )
        }
    }
    /**
     * viewModels keeps the instance in the fragment's ViewModelStore, so this factory runs only
     * when no stored model exists.
     */
    private val viewModel: GoodsSubCategoriesViewModel by viewModels {
        GoodsSubCategoriesViewModelFactory(viewModelFactory, fragmentArguments)
    }

    private var isRenderFinishPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OpenTelemetryAnalytics.onScreenRenderStart("catalog_subcategories")

        Log.d("OpenTelemetryAnalytics", "catalog_subcategories : Telemetry Start")
        isRenderFinishPending = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            // The CMS key joins the level-2 screen key with parentId, so a parentId of 42 ends the
            // key with ":42".
            GoodsSubCategoriesScreenContent(
                model = viewModel,
                cmsPageKey = CmsPageKey(
                    "cms_places:${CmsKnownPlacesScreen.CATALOG_LEVEL_2.screenKey.value}:${fragmentArguments.parentId}"
                )
            )
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Because the flag is cleared below, only the first resume after onCreate reports the
        // finish event.
        if (isRenderFinishPending) {
            Log.d("OpenTelemetryAnalytics", "catalog_subcategories : Telemetry Finish")
            OpenTelemetryAnalytics.onScreenRenderFinished("catalog_subcategories")
        }
        isRenderFinishPending = false
    }
}
