package com.torletor.platform.catalog.filtersoneclick

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.filtersoneclick.ui.FiltersOneClickScreenContent
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class FiltersOneClickFragment : BottomSheetDialogFragment() {

    /**
     * Built on first access, which needs an attached context. NONE skips locking, so access must
     * stay on the main thread.
     */
    private val viewModelFactory: FiltersOneClickViewModel.Factory by lazy(LazyThreadSafetyMode.NONE) {
        val context = requireContext()
        val component = context.getDependencyComponentLocator()
            .catalogComponent
            .plusFilters()
            .create(fragmentArguments)
        FiltersOneClickViewModel.Factory(component.factory)
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the arguments or the entry under the simple-name key is missing.
        requireArguments().getParcelableCompat(FiltersOneClickArguments::class.java.simpleName)!!
    }

    override fun getTheme(): Int = R.style.LpCatalogCustomBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.apply {
            // With skipCollapsed, dragging down dismisses the sheet instead of stopping at peek
            // height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                FiltersOneClickScreenContent(
                    viewModel = viewModel
                )
            }
        }
    }

    /**
     * Created on first access from the composed content, which is also when the component is
     * built.
     */
    private val viewModel by viewModels<FiltersOneClickViewModel> { viewModelFactory }
}
