/*
 * Builds the screen that explains SBP payment: an app bar with only a back arrow, a flat
 * full-width 100 dp card on the secondary background colour, then three icon-and-text rows.
 * SbpComfortScreen is the entry point that takes the view model and turns the back action into a
 * router command. SbpComfortContent receives only that callback and knows nothing of navigation,
 * and ComfortItem draws each row. Every vertical gap and every row's side padding uses the same
 * theme large spacing.
 */
package com.torletor.platform.cart.sbpcomfort

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartCommand
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun SbpComfortScreen(model: SbpComfortViewModel) {
    // Back is routed as CartCommand.Back through the model's router, so the content only ever
    // calls a plain lambda.
    SbpComfortContent(
        onBack = { model.router.navigate(CartCommand.Back) }
    )
}

@Composable
fun SbpComfortContent(onBack: () -> Unit) {
    DefaultApplicationBackground {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The empty title leaves just the back arrow, and pressing it calls onBack.
            LentaAppBar(title = "", navigationAction = NavigationAction.Back({ onBack() }))
            SbpBanner(modifier = Modifier.fillMaxWidth())
            // Read once from the current theme and reused below for both vertical gaps and
            // horizontal row padding.
            val largeSpacing = LocalAppDimens.current.largeSpacing
            Spacer(modifier = Modifier.height(largeSpacing))
            // The rows appear in a fixed order: lightning with the number-transfer text, then the
            // lock, then the ok icon.
            ComfortItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = largeSpacing),
                text = stringResource(id = R.string.lp_core_cart_android_sbp_transfer_by_number),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_lightning_24)
            )
            Spacer(modifier = Modifier.height(largeSpacing))
            ComfortItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = largeSpacing),
                text = stringResource(id = R.string.lp_core_cart_android_sbp_safely),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_lock_24)
            )
            Spacer(modifier = Modifier.height(largeSpacing))
            ComfortItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = largeSpacing),
                text = stringResource(id = R.string.lp_core_cart_android_sbp_comfortable),
                painter = painterResource(id = R.drawable.ip_core_uikit_ic_ok_24)
            )
        }
    }
}

@Composable
fun SbpBanner(modifier: Modifier) {
    // The caller's modifier is applied first, then full width and a fixed 100 dp height; zero
    // elevation draws it flat.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp),
        elevation = 0.dp,
        backgroundColor = LocalAppColors.current.backgroundSecondary
    ) {
    }
}

@Composable
fun ComfortItem(modifier: Modifier, text: String, painter: Painter) {
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val largeSpacing = LocalAppDimens.current.largeSpacing
        val roundedCorners = LocalAppDimens.current.roundedCorners
        // The icon is decorative with no content description, since the text beside it carries the
        // meaning; it is 20 dp with large spacing before the text.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(end = largeSpacing)
                .size(20.dp),
            tint = LocalAppColors.current.accentPurple
        )
        // The text is always black, whatever the theme colours.
        Texts.BodyMedium(text = text, color = Color.Black)
    }
}
