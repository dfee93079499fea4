/*
 * Draws the body of an out-of-stock bottom sheet, top to bottom: a drag handle, a title row with a
 * close action, a description and a similar-products button. The system back press and the close
 * action both call onDismiss, so the caller decides what dismissing means. The button passes its
 * own localized label to onSimilarProducts, so the caller can reuse that text on the next screen.
 */
package com.torletor.platform.goods.availability.fakedoor

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.TitleRow

@Composable
fun FakeDoorSheetContent(
    onDismiss: () -> Unit,
    onSimilarProducts: (String) -> Unit
) {
    // Only the top corners are rounded. The Surface is clipped to this shape, so its background
    // colour stops at the curves.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // While this content is composed, the system back press is intercepted and sent to onDismiss,
    // the same callback the close action in the title row uses.
    BackHandler(onBack = onDismiss)
    Surface(
        modifier = Modifier.clip(shape),
        color = LocalAppColors.current.backgroundPrimary
    ) {
        Column {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            // The SrcIn tint swaps the drawable's own colours for mainDisable and keeps its alpha
            // outline, so the handle follows the app's colour theme.
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                colorFilter = BlendModeColorFilter(
                    color = LocalAppColors.current.mainDisable,
                    blendMode = BlendMode.SrcIn
                )
            )
            Spacer(modifier = Modifier.height(22.dp))
            TitleRow(
                title = stringResource(id = R.string.lp_core_uikit_out_of_stock),
                verticalAlignment = Alignment.CenterVertically,
                onClose = onDismiss
            )
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            Texts.BodyMedium(
                text = stringResource(id = R.string.lp_core_uikit_out_of_stock_description),
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing)
            )
            // The context is captured here during composition because a composition local cannot
            // be read inside the onClick lambda, which runs outside composition.
            val context = LocalContext.current
            // The string passed on click comes from the same resource as the button label, so the
            // callback receives exactly the text the user tapped.
            Buttons.PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .padding(top = 26.dp, bottom = LocalAppDimens.current.mediumSpacing),
                text = stringResource(id = R.string.lp_core_goods_android_similar_products),
                onClick = { onSimilarProducts.invoke(context.getString(R.string.lp_core_goods_android_similar_products)) }
            )
        }
    }
}
