/*
 * Builds the modal sheet for buying with stamps. getBottomSheetStampsData packs a title, stamp
 * tabs and a primary button into a BottomSheetData, and BottomSheetBuyWithStamps shows that data
 * with a given sheet state. Tab taps, button taps and sheet hiding go straight to the caller's
 * lambdas, and the button's text and active flag both follow isCartButtonEnabled.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.view.StampsTabItem
import com.torletor.platform.goods.android.view.StampsTabs
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons

@Composable
fun BottomSheetBuyWithStamps(
    data: BottomSheetData,
    state: ModalBottomSheetState,
    onCloseClick: () -> Unit
) {
    // The sheet body travels inside data while content is passed empty; the close lambda is
    // wrapped as a suspend lambda and remembered per onCloseClick, so it is rebuilt only when that
    // callback changes.
    BottomSheetUiKit(
        data = data,
        onCloseClick = remember(onCloseClick) { suspend { onCloseClick() } },
        sheetState = state,
        content = {}
    )
}

fun getBottomSheetStampsData(
    title: String,
    stamps: List<StampsTabItem>,
    selectedIndex: Int,
    isCartButtonEnabled: Boolean,
    isNewPriceDesignEnabled: Boolean,
    onCloseClick: () -> Unit,
    onTabClicked: (Int) -> Unit,
    onAddToCartClicked: () -> Unit
) = BottomSheetData(
    title = title,
    content = {
        StampsTabs(
            items = stamps,
            selectedIndex = selectedIndex,
            withParts100K = isNewPriceDesignEnabled,
            onTabSelected = onTabClicked
        )
        val buttonText = if (isCartButtonEnabled) {
            // When the flag is false the not-enough-stamps text shows instead, and isActive below
            // switches the button off as well.
            stringResource(R.string.lp_core_goods_android_add_to_cart)
        } else {
            stringResource(R.string.lp_core_goods_android_not_enough_stamps)
        }
        Buttons.PrimaryButton(
            modifier = Modifier.padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing
            ),
            text = buttonText,
            onClick = onAddToCartClicked,
            isActive = isCartButtonEnabled
        )
    },
    onBottomSheetHide = { onCloseClick() }
)
