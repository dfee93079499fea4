/*
 * Fragment that shows combo details in Compose. It looks up the combo details factory from the
 * application's ComboApi component and unpacks the Parcelable stored under "ARGUMENTS". It hands
 * both to a view model factory, and the view model it gets back drives the composed content.
 */
package com.torletor.platform.combo.combodetails.android

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.combo.ComboApi
import com.torletor.platform.combo.combodetails.ComboDetailsArguments
import com.torletor.platform.combo.combodetails.ComboDetailsComponent
import com.torletor.platform.combo.combodetails.android.content.ComboDetailsContent

class ComboDetailsFragment : Fragment() {

    /**
     * Resolved on first use from the application component; requireContext throws if the fragment
     * is not attached yet.
     */
    private val viewModelFactory: ComboDetailsComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(ComboApi::class.java)
            .comboDetailsFactory
    }

    /**
     * Converts the bundled Parcelable into the plain arguments; a missing Bundle throws in
     * requireArguments, and a missing key reaches the error call.
     */
    private val fragmentArguments: ComboDetailsArguments by lazy(LazyThreadSafetyMode.NONE) {
        val arguments: ComboDetailsArgumentsParcelable? = requireArguments()
            .getParcelable("ARGUMENTS")
        arguments?.run {
            ComboDetailsArguments(
                comboId = comboId,
                source = source,
                widgetId = widgetId,
                widgetName = widgetName
            )
        } ?: error("Arguments must be set")
    }

    /**
     * The producer runs only when this fragment's store holds no view model yet, so a reused view
     * model keeps the arguments it was first built with.
     */
    private val viewModel: ComboDetailsViewModel by viewModels(
        factoryProducer = {
            ComboDetailsViewModelFactory(
                factory = viewModelFactory,
                arguments = fragmentArguments,
            )
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ComboDetailsContent(model = viewModel)
            }
        }
    }
}
