/*
 * Hosts the search-stores screen as Compose content inside a fragment. It builds the view model
 * from the feature component's factory and from arguments taken out of a parcelable in the
 * fragment's Bundle. While the view exists, it switches the activity window to resize for the
 * keyboard and sends the screen-shown analytics effect. When the view is destroyed, it restores
 * the window's earlier keyboard mode.
 */
package com.torletor.platform.receivemethod.search.stores

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.receivemethod.ReceiveMethodApi
import com.torletor.platform.useraddress.data.City
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.useraddress.data.parcelable.StoreLegendParcelable
import com.torletor.platform.useraddress.data.parcelable.UserStoreParcelable
import com.torletor.platform.useraddress.data.parcelable.toDomain

class SearchStoresFragment : Fragment() {

    /**
     * Holds the window's soft input mode from before this screen changed it, so onDestroyView can
     * put it back.
     */
    private var softInputMode: Int = 0

    /**
     * Resolved lazily because requireContext only works once the fragment is attached.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        val appContext = requireContext().applicationContext as Application
        appContext.getComponent(ReceiveMethodApi::class.java).searchStoresComponentFactory
    }

    // Converts the parcelable arguments into domain models
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing "ARGUMENTS" entry fails here with an IllegalStateException instead of giving
        // an empty screen.
        val parcelable = requireArguments().getParcelable<SearchStoresArgumentsParcelable>("ARGUMENTS")
            ?: error("Arguments must be set")
        val latLng = parcelable.latLng?.toDomain()
        val cities = parcelable.cities?.map { City(it.id, it.name) }
        // Each store must be a UserStoreParcelable; any other type throws ClassCastException.
        val stores = parcelable.stores.map { (it as UserStoreParcelable).toDomain() }
        val storeLegend = parcelable.storeLegend.map {
            it as StoreLegendParcelable
            StoreLegend(it.type, it.name, it.filterTitle, null, it.icon, it.color, it.colorBadge)
        }
        SearchStoresArguments(latLng, stores, cities, storeLegend)
    }

    /**
     * The factory and the parsed arguments are first read when the view model is created.
     */
    private val viewModel: SearchStoresViewModel by viewModels {
        SearchStoresViewModelFactory(
            viewModelFactory,
            fragmentArguments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { SearchStoresScreenContent(viewModel) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current mode is read before it is overwritten, otherwise the value restored later
        // would be ADJUST_RESIZE itself.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Runs on every view creation, so coming back from the back stack reports the screen
        // again.
        viewModel.interactor.effect(SearchStoresEffect.Analytics.SearchStoreShown)
    }

    override fun onDestroyView() {
        requireActivity().window.setSoftInputMode(softInputMode)
        super.onDestroyView()
    }
}
