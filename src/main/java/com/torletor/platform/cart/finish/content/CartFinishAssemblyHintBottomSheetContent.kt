/*
 * Shows a hint panel body with the caller's text above a primary button. The button has a fixed
 * localized label and calls onClick when pressed.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun CartFinishAssemblyHintContent(
    onClick: () -> Unit,
    text: String,
) {
    // largeSpacing comes from the LocalAppDimens value in scope, so the side padding and both
    // spacers follow the dimensions the surrounding theme provides.
    with(LocalAppDimens.current) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = largeSpacing
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.BodyMedium(
                text = text
            )
            Spacer(modifier = Modifier.height(largeSpacing))
            Buttons.PrimaryButton(
                text = stringResource(id = R.string.lp_cart_it_is_clear),
                onClick = onClick
            )
            // This trailing spacer leaves a gap below the button equal to the one above it, so the
            // button does not sit flush against the bottom edge.
            Spacer(modifier = Modifier.height(largeSpacing))
        }
    }
}
