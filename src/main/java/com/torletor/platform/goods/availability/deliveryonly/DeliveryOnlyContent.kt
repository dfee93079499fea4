/*
 * Draws the body of a sheet that says an item can only be delivered, with no state of its own. A
 * Column on a Surface with rounded top corners stacks these pieces in order: a drag handle, a
 * title row with a close icon, body text and one secondary button, with spacers between them. The
 * system back press and the close icon both call onBackPressed, and the button calls
 * onButtonClick, so the caller decides what each action does.
 */
package com.torletor.platform.goods.availability.deliveryonly

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.TitleRow
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun DeliveryOnlyContent(
    onBackPressed: () -> Unit,
    onButtonClick: () -> Unit,
) {
    // Only the top corners are rounded; the bottom corners stay square.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // While this is composed, the system back press calls onBackPressed instead of the default
    // back handling.
    BackHandler(onBack = onBackPressed)
    // Clipping to the shape cuts the background colour to the rounded corners as well.
    Surface(
        modifier = Modifier.clip(shape),
        color = LocalAppColors.current.backgroundPrimary,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            // The handle is decorative, so its content description is empty. align centres it even
            // though the column aligns its children to the start.
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable),
            )
            // This gap is a fixed 22dp rather than a value from LocalAppDimens.
            Spacer(modifier = Modifier.height(22.dp))
            TitleRow(
                title = stringResource(R.string.lp_goods_delivery_only_title),
                verticalAlignment = Alignment.CenterVertically,
                onClose = onBackPressed,
            )
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            // Padding comes after fillMaxWidth, so the text spans the full width minus
            // largeSpacing on each side.
            Texts.BodyMedium(
                text = stringResource(id = R.string.lp_goods_delivery_only_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
            )
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            Buttons.SecondaryButton(
                text = stringResource(id = R.string.lp_goods_delivery_only_button_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalAppDimens.current.largeSpacing,
                    ),
                onClick = onButtonClick,
            )
            // This trailing spacer leaves a largeSpacing gap below the button.
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
        }
    }
}
