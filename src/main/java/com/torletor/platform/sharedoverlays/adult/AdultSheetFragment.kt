/*
 * Shows an adult-content check as a bottom sheet whose Compose content is built from an operation
 * passed in the fragment arguments. The Close and Approve actions are forwarded to a view model,
 * which is obtained through a factory taken from the application's component registry. The
 * operation and the factory are both resolved lazily, on first use after the fragment is attached.
 */
package com.torletor.platform.sharedoverlays.adult

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.parcelable.OperationBeforeAdultCheckParcelable
import com.torletor.platform.goods.android.parcelable.OperationTypeParcelable
import com.torletor.platform.goods.android.parcelable.toDomain
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import kotlin.LazyThreadSafetyMode

class AdultSheetFragment : BottomSheetDialogFragment() {

    /**
     * NONE skips synchronization, so this must only be read from the main thread; requireContext
     * throws if it is read before the fragment is attached.
     */
    private val viewModelFactory: AdultComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(AdultApi::class.java).adultComponentFactory
    }

    /**
     * The lambda's factory is only used when no retained instance exists, so recreating the sheet
     * keeps the same view model.
     */
    private val viewModel: AdultViewModel by viewModels { AdultViewModelFactory(viewModelFactory) }

    private val operation: OperationBeforeAdultCheck? by lazy(LazyThreadSafetyMode.NONE) {
        // The result is null when the "operation" key is absent; requireArguments throws if the
        // fragment has no arguments bundle.
        requireArguments().getParcelable<OperationBeforeAdultCheckParcelable>("operation")
            ?.let { parcelable ->
                val id = parcelable.id
                val category = parcelable.category
                // AddGoods and OpenGoods need id, while OpenSubcategory and OpenListing need
                // category; a missing field throws when the operation is first read during
                // composition.
                when (parcelable.operation) {
                    OperationTypeParcelable.AddGoods -> OperationBeforeAdultCheck.AddGoods(id ?: throw Exception("OperationBeforeAdultCheck parcelize error"))
                    OperationTypeParcelable.OpenGoods -> OperationBeforeAdultCheck.OpenGoods(id ?: throw Exception("OperationBeforeAdultCheck parcelize error"))
                    OperationTypeParcelable.OpenSubcategory -> OperationBeforeAdultCheck.OpenSubcategory(category?.toDomain() ?: throw Exception("OperationBeforeAdultCheck parcelize error"))
                    OperationTypeParcelable.OpenListing -> OperationBeforeAdultCheck.OpenListing(category?.toDomain() ?: throw Exception("OperationBeforeAdultCheck parcelize error"))
                    // Nothing and None carry no payload.
                    OperationTypeParcelable.Nothing -> OperationBeforeAdultCheck.Nothing
                    OperationTypeParcelable.None -> OperationBeforeAdultCheck.None
                }
            }
    }

    override fun getTheme(): Int {
        return R.style.LpSharedOverlayBottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AdultSheetContent(
                    check = operation ?: OperationBeforeAdultCheck.Nothing,
                    onDismiss = viewModel::onClose,
                    onApprove = viewModel::onApprove
                )
            }
        }
    }
}
