package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.platform.support.ui.SupportViewState

@Composable
internal fun ColumnScope.SupportBottomSheetContent(
    supportViewState: SupportViewState,
    onEffect: (OrderDetailsEffect) -> Unit
) {
    SupportMethodsBottomSheetContent(
        state = supportViewState,
        onCommand = remember(onEffect) { { command -> onEffect(OrderDetailsEffect.Navigation.Support(command)) } },
        onClick = remember { {} }
    )
}
