package com.torletor.uikit.components.shop_navigation_cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

@Composable
fun ShopNavigationCell(navigationData: ShopNavigationViewState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(color = Theme.colors.backgroundSecondary, shape = RoundedCornerShape(12.dp))
            .padding(Theme.dimens.mediumSpacing),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Texts.Footnote1SemiBold(text = "${stringResource(R.string.lp_core_uikit_goods_row)} ${navigationData.row}")
        Texts.Footnote1SemiBold(text = "${stringResource(R.string.lp_core_uikit_goods_rack)} ${navigationData.rack}")
    }
}
