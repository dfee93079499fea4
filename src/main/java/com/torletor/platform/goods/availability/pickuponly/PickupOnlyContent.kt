/*
 * Renders a pickup-only bottom sheet with rounded top corners. From top to bottom it shows a
 * drag-bar image, a title row with a close action, an explanatory text and a secondary button. The
 * button's handler always closes the sheet first. Only when both goodsId and shop are non-null
 * does it then ask the caller to show the stock on the map, passing goodsStockId as itemId. Every
 * input the handler captures is a remember key, so a new handler is built whenever any of them
 * changes.
 */
package com.torletor.platform.goods.availability.pickuponly

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TitleRow
import com.torletor.uikit.components.Texts

/**
 * goodsId and shop are nullable, and the map step below is skipped when either one is missing.
 */
@Composable
internal fun PickupOnlyContent(
    goodsId: String?,
    shop: UserStore?,
    selectOnMapShownSource: SelectOnMapShownSource,
    goodsStockId: Long,
    onClosePickupOnly: () -> Unit,
    showStockOnMap: (
        goodsId: String,
        shop: UserStore,
        selectOnMapShownSource: SelectOnMapShownSource,
        itemId: Long?
    ) -> Unit
) {

    // Listing all captured values as keys keeps the button's lambda stable across recompositions.
    // It is rebuilt only when one of these values changes, so it never calls an old callback or
    // passes an old id or shop.
    val showOnMapClick = remember(
        onClosePickupOnly,
        goodsId,
        shop,
        showStockOnMap,
        selectOnMapShownSource,
        goodsStockId
    ) {
        {
            // The close runs before the null check. With a null goodsId or shop, tapping the
            // button just dismisses the sheet.
            onClosePickupOnly()
            if (goodsId != null && shop != null) {
                // The non-null Long goodsStockId fills the nullable itemId parameter, so itemId is
                // never null on this path.
                showStockOnMap(goodsId, shop, selectOnMapShownSource, goodsStockId)
            }
        }
    }

    BackHandler(
        enabled = false,
        onBack = onClosePickupOnly
    )

    // Only the top two corners are rounded, to 20dp; the bottom corners stay square.
    Surface(
        modifier = Modifier.clip(
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        ),
        color = LocalAppColors.current.backgroundPrimary,
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(height = LocalAppDimens.current.mediumSpacing))

            // SrcIn keeps the drawable's shape and paints its opaque pixels in mainDisable,
            // whatever colour the bar resource has.
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = "",
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                colorFilter = BlendModeColorFilter(
                    color = LocalAppColors.current.mainDisable,
                    blendMode = BlendMode.SrcIn
                ),
            )
            Spacer(Modifier.height(height = 22.dp))

            // The title row's close action uses the same onClosePickupOnly callback that the
            // button calls before opening the map.
            TitleRow(
                title = stringResource(R.string.lp_goods_pickup_only_title),
                verticalAlignment = Alignment.CenterVertically,
                onClose = onClosePickupOnly,
            )
            Spacer(Modifier.height(height = LocalAppDimens.current.largeSpacing))
            // The text and the button below both use largeSpacing as horizontal padding, so their
            // left and right edges line up.
            Texts.BodyMedium(
                text = stringResource(R.string.lp_goods_pickup_only_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalAppDimens.current.largeSpacing,
                    ),
            )
            Spacer(Modifier.height(height = LocalAppDimens.current.largeSpacing))
            Buttons.SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalAppDimens.current.largeSpacing,
                    ),
                text = stringResource(R.string.lp_goods_pickup_only_button_text),
                onClick = showOnMapClick
            )
            Spacer(Modifier.height(height = LocalAppDimens.current.largeSpacing))
        }
    }
}
