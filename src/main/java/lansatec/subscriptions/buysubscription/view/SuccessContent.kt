/*
 * Supplies one lazy-list item showing a credit-card payment row with a lock at its end.
 */
package lansatec.subscriptions.buysubscription.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

/**
 * The card icon is tinted with the theme's mainDisable colour. No onClick is passed, unlike the
 * cells in PaymentServiceSuccessContent.kt, so this row sets no tap handler of its own.
 */
internal val creditCardCell: @Composable LazyItemScope.() -> Unit = {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_credit_card),
                imageSize = 32.dp,
                tintColor = LocalAppColors.current.mainDisable
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(id = R.string.pay_by_credit_card_title),
                subtitle = stringResource(id = R.string.pay_by_credit_card_subtitle)
            ),
            bodyEnd = CellBodyEnd.Lock,
            false
        )
    )
}
