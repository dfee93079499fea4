/*
 * Renders one tab header of the product-for-stamps screen from a tab view state: an icon followed
 * by a title in one row. The row fills the enclosing box's height, and both items are centered
 * vertically within it.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun BoxScope.ProductForStampsTab(
    tab: ProductForStampsViewState.TabsViewState.Tab
) {
    Row(
        modifier = Modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // rely on the title text. The test tag lets UI tests find it.
        Image(
            modifier = Modifier
                .size(LocalAppDimens.current.iconsMediumSize)
                .testTag("ProductForStampsTabIcon"),
            painter = painterResource(tab.resId),
            contentDescription = null
        )
        // tab.title is a string resource id resolved here; the start padding of mediumSpacing
        // separates the text from the icon.
        Texts.FootnoteSemiBold(
            modifier = Modifier
                .padding(
                    start = LocalAppDimens.current.mediumSpacing
                )
                .testTag("ProductForStampsTabTitle"),
            text = stringResource(tab.title)
        )
    }
}
