/*
 * Builds a full-size modal bottom sheet whose body is sized from the space the surrounding box
 * allows. invoke reads the box's maximum height, takes off a fixed 54.dp, and hands that height,
 * along with the view state, grid, items, selection and payment callbacks, to BottomSheetBody as
 * the sheet content. Whether the sheet is shown follows sheetState, which the caller owns.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.forgottenitems.ForgottenItemsViewState
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes

import kotlinx.collections.immutable.ImmutableList

private class SheetLayoutContent(
    private val sheetState: ModalBottomSheetState,
    private val viewState: ForgottenItemsViewState,
    private val hasOfflinePayment: Boolean,
    private val isOnline: Boolean,
    private val deliveryType: DeliveryType?,
    private val needsTwoVerticalPreviews: Boolean,
    private val forgottenItemsGridState: LazyGridState,
    private val forgottenItems: ImmutableList<Any>,
    private val itemsListeners: ProductPreviewListeners,
    private val selectedIds: Set<Any>,
    private val acquirePayment: () -> Unit,
    private val onPaymentFailed: () -> Unit,
    private val onPaymentAttemptError: () -> Unit,
    private val paymentAcquired: (Any?) -> Unit
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(p1: BoxWithConstraintsScope, p2: Composer, p3: Int): Unit {
        // maxHeight comes from the BoxWithConstraints constraints, so with 800.dp available,
        // fullHeight is 800.dp minus 54.dp, which gives 746.dp.
        val maxContentHeight = p1.maxHeight
        val statusBarHeight = 54.dp
        val fullHeight = maxContentHeight - statusBarHeight
        // Behind the sheet there is no content, only the scrim, black at 32% alpha, which dims the
        // screen while the sheet is visible.
        ModalBottomSheetLayout(
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            sheetContent = BottomSheetBody(
                fullHeight,
                viewState,
                hasOfflinePayment,
                isOnline,
                deliveryType,
                needsTwoVerticalPreviews,
                forgottenItemsGridState,
                forgottenItems,
                itemsListeners,
                selectedIds,
                acquirePayment,
                onPaymentFailed,
                onPaymentAttemptError,
                paymentAcquired
            ),
            sheetShape = LocalAppShapes.current.bottomSheetShape,
            sheetBackgroundColor = LocalAppColors.current.backgroundPrimary,
            scrimColor = Color.Black.copy(alpha = 0.32f),
            content = {}
        )
    }
}
