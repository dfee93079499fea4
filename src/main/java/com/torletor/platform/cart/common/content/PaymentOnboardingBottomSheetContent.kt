/*
 * Lays out the payment onboarding bottom sheet as one cell per list item, each with an icon, a
 * title that may wrap and a subtitle of up to two lines, followed by a primary button that leads
 * to payment. Cells appear in list order. An empty list leaves only the spacers and the button,
 * which is the sole interactive element and calls onClick.
 */
package com.torletor.platform.cart.common.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
internal fun PaymentOnboardingBottomSheetContent(
    list: List<PaymentOnboardingItem>,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 0.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))

        // Each iconRes is loaded with painterResource, so it must be a drawable resource id, while
        // title and subTitle are passed through as given.
        list.forEach {
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Icon(
                        painter = painterResource(it.iconRes),
                    ),
                    bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                        title = it.title,
                        titleSingleLine = false,
                        subtitle = it.subTitle,
                        subtitleDoubleLine = true
                    ),
                    bodyEnd = CellBodyEnd.Empty { },
                    false
                )
            )
        }

        // The button sits between two largeSpacing gaps, while the list starts after the smaller
        // mediumSpacing gap.
        Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))

        Buttons.PrimaryButton(
            text = stringResource(R.string.lp_cart_to_payment),
            onClick = onClick
        )

        Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}
