/*
 * Hosts the addresses screen as Compose content and builds its view model from a component factory
 * fetched from the application plus arguments read from the fragment's bundle. The view model, its
 * factory and the parsed arguments are all lazy, so none is resolved until the view model is first
 * used in onCreateView. Both lazy values need the fragment to be attached. After the view exists,
 * onViewCreated sends an analytics effect through the view model's interactor.
 */
package com.torletor.platform.receivemethod.myaddresses

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.receivemethod.ReceiveMethodApi
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesComponent
import com.torletor.platform.receivemethod.myaddresses.content.MyAddressesScreenContent
import kotlin.LazyThreadSafetyMode

class MyAddressesFragment : Fragment() {

    /**
     * Resolved once, on first access, through requireContext(), so it must not be read before the
     * fragment is attached.
     */
    private val viewModelFactory: MyAddressesComponent.Factory by
        lazy(mode = LazyThreadSafetyMode.NONE) {
            (requireContext().applicationContext as Application).getComponent(ReceiveMethodApi::class.java)
                .myAddressesComponentFactory
        }

    private val viewModel: MyAddressesViewModel by viewModels {
        MyAddressesFactory(viewModelFactory, fragmentArguments)
    }

    private val fragmentArguments: MyAddressesArguments by lazy(mode = LazyThreadSafetyMode.NONE) {
        // A missing arguments bundle or a missing parcelable under this key both end in
        // IllegalStateException, not a null.
        val args = requireArguments().getParcelable<MyAddressesArgumentsParcelable>("SOURCE_ARGUMENT")
            ?: error("Arguments must be set")
        MyAddressesArguments(
            preselectedTab = args.preselectedTab,
            source = args.source,
            backNavigationScreenKey = args.backNavigationScreenKey,
            isActionTypeEnabled = args.isActionTypeEnabled
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent { MyAddressesScreenContent(viewModel) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a fragment whose view is rebuilt sends the
        // analytics effect again.
        viewModel.interactor.effect(MyAddressesEffect.Analytics.ViewAddresses)
    }
}
