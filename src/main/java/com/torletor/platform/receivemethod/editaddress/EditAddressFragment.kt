/*
 * Hosts the edit-address screen as a Compose view inside a fragment, built from a parcelled
 * ArgumentsData and the component factory held by the application's ReceiveMethodApi component.
 * All three properties are lazy, so nothing resolves until the composed content first reads the
 * view model, which pulls in the factory and arguments in turn.
 */
package com.torletor.platform.receivemethod.editaddress

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.receivemethod.ReceiveMethodApi
import com.torletor.platform.useraddress.data.parcelable.toDomain

class EditAddressFragment : Fragment() {

    /**
     * Scoped to this fragment's viewModelStore, so the factory and its arguments are only used
     * when no stored instance exists yet; NONE locking means first access must stay on the main
     * thread.
     */
    private val viewModel: EditAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            EditAddressViewModelFactory(
                viewModelFactory,
                argumentsData.selectedAddress.toDomain(),
                argumentsData.displayMode,
                argumentsData.source,
                argumentsData.mapSource,
                argumentsData.zoneType,
                argumentsData.backNavigationScreenKey
            ),
            defaultViewModelCreationExtras
        )[EditAddressViewModel::class]
    }

    private val viewModelFactory: EditAddressComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ReceiveMethodApi::class.java).editAddressComponentFactory
    }

    private val argumentsData: ArgumentsData by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the arguments bundle lacks ARGUMENTS_DATA, so it must be set before the
        // fragment is shown.
        requireArguments().getParcelable("ARGUMENTS_DATA")
            ?: throw IllegalArgumentException("Arguments is required parameter for ${EditAddressFragment::class.java.name}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            EditAddressScreenContent(
                viewModel = viewModel,
                arguments = argumentsData,
            )
        }
    }
}
