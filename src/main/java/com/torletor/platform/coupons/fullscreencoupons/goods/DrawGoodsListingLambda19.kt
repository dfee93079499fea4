/*
 * Renders the goods listing's error row inside a lazy list item, using ErrorWithRefreshButton with
 * its title and button text taken from string resources. The captured Error state drives the row:
 * the button is disabled while its view state reports loading, and a click calls the error's
 * listeners.onClick.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.ErrorWithRefreshButton

internal class DrawGoodsListingLambda19(
    private val error: ListingViewStateWithListeners.Error
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // Padding comes before background in the modifier chain, so the secondary-coloured medium
        // shape is inset by the large spacing on both sides. The click lambda is remembered with
        // error as its key, so it is rebuilt only when a different Error instance arrives.
        ErrorWithRefreshButton(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = LocalAppShapes.current.labelShapes.medium
                ),
            title = stringResource(R.string.lp_coupons_goods_load_error),
            buttonText = stringResource(R.string.lp_coupons_refresh),
            enabled = !error.viewState.isLoading,
            onClick = remember(error) { { error.listeners.onClick() } }
        )
    }
}
