/*
 * Renders one row with a loyalty stamps icon beside a text column that shows the stamps balance
 * and, when present, a secondary subtitle. Both strings come from the view state given at
 * construction. Test tags mark the icon, the balance and the subtitle for UI tests.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

class BalanceRowLambda(
    private val state: ProductForStampsViewState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both strings are read from the state fixed at construction, so showing new values needs
        // a new instance built with the new state.
        val stampsBalanceText = state.stampsBalanceText
        val stampsSubtitle = state.stampsSubtitle

        // In a Row without weights the icon box is measured first at its fixed size, so the
        // column's fillMaxSize takes only the width left over. The row is padded by 12 dp on every
        // side.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box reserves the large icon size from the app dimensions while the image inside
            // stays at 20 dp. The image's own align centres it vertically at the start edge and
            // overrides the box's TopStart default.
            Box(
                modifier = Modifier.size(LocalAppDimens.current.iconsLargeSize),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterStart)
                        .testTag("ProductForStampsCardIcon"),
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_loyalty_stamps_32),
                    contentDescription = null
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Texts.BodyMedium(
                    text = stampsBalanceText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("ProductForStampsBalance")
                )
                // A blank subtitle, whether empty or whitespace only, drops the footnote entirely,
                // so no small spacing is added under the balance.
                if (stampsSubtitle.isNotBlank()) {
                    Texts.Footnote1Medium(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = LocalAppDimens.current.smallSpacing)
                            .testTag("ProductForStampsSubtitle"),
                        text = stampsSubtitle,
                        color = LocalAppColors.current.textSecondary
                    )
                }
            }
        }
    }
}
