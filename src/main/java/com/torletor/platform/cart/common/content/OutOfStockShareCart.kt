/*
 * Renders the out-of-stock share-cart body of the finish bottom sheet: a full-width description
 * above a full-width primary button, with both texts read from the given view state. A tap on the
 * button is passed on to onClick, and the composable keeps no state of its own.
 */
package com.torletor.platform.cart.common.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.finish.BottomSheetFinishViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun OutOfStockShareCart(
    cart: BottomSheetFinishViewState.Body.OutOfStockShareCart,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Texts.BodyMedium(
            text = cart.descriptionText,
            modifier = Modifier.fillMaxWidth()
        )
        // The Spacer has no explicit size, so its size comes only from padding on every side,
        // which leaves a gap of twice mediumSpacing between the text and the button.
        Spacer(modifier = Modifier.padding(LocalAppDimens.current.mediumSpacing))
        Buttons.PrimaryButton(
            modifier = Modifier.padding(bottom = LocalAppDimens.current.largeSpacing),
            text = cart.buttonText,
            onClick = { onClick() },
            fillWidth = true
        )
    }
}
