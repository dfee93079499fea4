/*
 * Hosts the action preview screen as a Compose fragment. It reads an ActionPreviewParcelable from
 * the "arguments" bundle key, turns it into ActionPreviewArguments, and passes that to
 * ActionPreviewViewModelFactory along with a component factory taken from the Application. Content
 * draws ActionPreviewScreenContent for that view model on a transparent background. Both lazies
 * are first read when the view model is created, so the arguments bundle and a context must exist
 * by then.
 */
package com.torletor.platform.actionpreview.actionpreview

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.ComposeFragment
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.actionpreview.ActionPreviewApi
import com.torletor.platform.actionpreview.ActionPreviewArguments
import com.torletor.platform.actionpreview.actionpreview.ui.ActionPreviewScreenContent
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.uikit.UIKitTheme

class ActionPreviewFragment : ComposeFragment() {

    /**
     * Built once on first read, without locking. requireArguments throws if the fragment has no
     * bundle, and error throws IllegalStateException if the "arguments" key holds no parcelable.
     */
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        val parcelable = requireArguments().getParcelable<ActionPreviewParcelable>("arguments")
            ?: error("Arguments must be set")

        ActionPreviewArguments(
            typeId = parcelable.typeId,
            pageId = parcelable.pageId,
            alias = parcelable.alias,
            deliveryType = parcelable.deliveryType,
            // Unrecognized server values are kept as they are
            zoneType = parcelable.zoneType
                ?.run {
                    ZoneType.fromServerValueOrNull(this) ?: ZoneType(this)
                },
            marketType = parcelable.marketType
                ?.run {
                    // A null marketType string stays null and is not passed to getType.
                    MarketType.getType(this)
                }
        )
    }

    /**
     * The application context must be an Application subclass, or this cast throws
     * ClassCastException.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(ActionPreviewApi::class.java)
            .actionPreviewComponentFactory
    }

    /**
     * The factory lambda runs only when no ActionPreviewViewModel exists yet for this fragment,
     * which is the point at which both lazies are evaluated.
     */
    private val viewModel: ActionPreviewViewModel by viewModels {
        ActionPreviewViewModelFactory(viewModelFactory, fragmentArguments)
    }

    @Composable
    override fun Content() {
        UIKitTheme(false) {
            DefaultApplicationBackground(
                color = Color.Transparent
            ) {
                ActionPreviewScreenContent(viewModel)
            }
        }
    }
}
