/*
 * Renders an age-confirmation bottom sheet for an operation that needs an adult check.
 * AdultSheetContent draws the rounded sheet frame, drag handle and title row, and routes both the
 * system back press and the title's close action to onDismiss. DrawAdultModal then adds the
 * explanatory texts and a primary button that hands the same check object back through onApprove.
 * No state is kept here: the caller owns the check and decides what dismissing or approving does.
 */
package com.torletor.platform.sharedoverlays.adult

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TitleRow
import com.torletor.uikit.components.Texts

@Composable
fun AdultSheetContent(
    check: OperationBeforeAdultCheck,
    onDismiss: () -> Unit,
    onApprove: (OperationBeforeAdultCheck) -> Unit
) {
    // Only the top corners are rounded, so the sheet's bottom edge stays square; the Surface below
    // clips its content to this shape.
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    // While this content is composed, a back press calls onDismiss, just as the close action in
    // TitleRow does, so both exits behave the same.
    BackHandler(onBack = onDismiss)
    Surface(modifier = Modifier.clip(shape), color = LocalAppColors.current.backgroundPrimary) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

            // The handle image is decorative, hence the empty content description. It is tinted
            // with mainDisable and centered on its own even though the column aligns to Start.
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(color = LocalAppColors.current.mainDisable)
            )

            Spacer(modifier = Modifier.height(22.dp))

            TitleRow(
                title = stringResource(id = R.string.lp_adult_title_text),
                verticalAlignment = Alignment.CenterVertically,
                onClose = onDismiss
            )

            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

            // DrawAdultModal has no layout of its own, so its texts and button are placed directly
            // into this Column, below the title.
            DrawAdultModal(check, onApprove)
        }
    }
}

@Composable
fun DrawAdultModal(check: OperationBeforeAdultCheck, onApprove: (OperationBeforeAdultCheck) -> Unit) {
    Texts.BodyMedium(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        text = stringResource(R.string.lp_adult_goods_text)
    )

    Spacer(modifier = Modifier.height(12.dp))

    Texts.Footnote1SemiBold(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        color = LocalAppColors.current.textSecondary,
        text = stringResource(R.string.lp_adult_default_text)
    )

    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 26.dp, bottom = 8.dp),
        text = stringResource(R.string.lp_adult_approve),
        onClick = { onApprove(check) }
    )
}
