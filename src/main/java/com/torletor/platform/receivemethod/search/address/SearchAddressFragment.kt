/*
 * Hosts the address search screen as a Compose view. It reads the parcelled arguments, builds a
 * SearchAddressViewModel from the feature component factory and those arguments, and hands the
 * view model to SearchAddressScreenContent. It sends the shown analytics effect in onCreate. While
 * its view exists, the window uses resize mode, and the earlier soft input mode is put back when
 * the view is destroyed.
 */
package com.torletor.platform.receivemethod.search.address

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
import com.torletor.platform.useraddress.data.LatLngRect
import com.torletor.platform.useraddress.data.parcelable.toDomain
import kotlin.LazyThreadSafetyMode

class SearchAddressFragment : Fragment() {

    /**
     * Window soft input mode saved in onViewCreated and restored in onDestroyView; it stays 0
     * until a view has been created.
     */
    private var softInputMode: Int = 0

    private val viewModelFactory: SearchAddressComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(ReceiveMethodApi::class.java)
            .searchAddressComponentFactory
    }

    /**
     * Converts the parcelable under the "ARGUMENTS" key into domain arguments, including the point
     * and both corners of the visible rect; a missing parcelable throws IllegalStateException on
     * first access.
     */
    private val fragmentArguments: SearchAddressArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments()
            .getParcelable<SearchAddressArgumentsParcelable>("ARGUMENTS")
            ?.let { arguments ->
                SearchAddressArguments(
                    arguments.addressText,
                    arguments.latLng.toDomain(),
                    LatLngRect(
                        arguments.visibleRect.southWest.toDomain(),
                        arguments.visibleRect.northEast.toDomain(),
                    )
                )
            } ?: error("Arguments must be set")
    }

    private val viewModel: SearchAddressViewModel by viewModels {
        SearchAddressViewModelFactory(
            viewModelFactory,
            fragmentArguments,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent on every onCreate, so a recreated fragment reports the shown event again.
        viewModel.interactor.effect(SearchAddressEffect.Analytics.SearchAddressShown)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SearchAddressScreenContent(viewModel)
            }
        }
    }

    override fun onDestroyView() {
        requireActivity().window.setSoftInputMode(softInputMode)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current mode must be read before it is overridden, or onDestroyView would restore
        // the resize mode instead of the activity's own.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
