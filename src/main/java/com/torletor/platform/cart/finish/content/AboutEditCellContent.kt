/*
 * Draws one full-width cell button inside a lazy list item, titled with the "more about edit"
 * string and ending in a help icon. The icon's click is a ScrollableBlockInfoClick built around
 * the onHelpClick callback from the constructor, so what the help tap does is decided by the
 * caller and this class only lays out and labels the cell.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

private class AboutEditCellContent(
    private val onHelpClick: (Any?) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    override fun invoke(scope: LazyItemScope) {
        CellButtons.CellButton(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(top = 12.dp)
                .testTag("AboutEdit"),
            cellButtonBodyParameters = CellButtonBodyParameters(
                BodyEnd.Icon(
                    modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_help_stroke_24),
                    onClick = remember(onHelpClick) {
                        // remember keyed on onHelpClick keeps the same click object across
                        // recompositions and builds a new one only when a different callback
                        // arrives, so the icon is not handed a fresh lambda on every redraw.
                        ScrollableBlockInfoClick(onHelpClick)
                    }
                ),
                BodyCenter.Title(stringResource(id = R.string.lp_cart_more_about_edit)),
                BodyStart.Empty,
                true,
                true
            )
        )
    }
}
