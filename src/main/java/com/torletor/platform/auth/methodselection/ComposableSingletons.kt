package com.torletor.platform.auth.methodselection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

/** Текст кнопки входа по номеру телефона цветом mainPrimary. */
internal val primaryHeadline: @Composable RowScope.() -> Unit = {
    Texts.Headline_1(
        text = stringResource(R.string.lp_auth_by_phone_number),
        maxLines = 1,
        color = LocalAppColors.current.mainPrimary,
        textAlign = TextAlign.Center,
    )
}

/** Текст кнопки входа по номеру телефона цветом backgroundPrimary. */
internal val backgroundHeadline: @Composable RowScope.() -> Unit = {
    Texts.Headline_1(
        text = stringResource(R.string.lp_auth_by_phone_number),
        maxLines = 1,
        color = LocalAppColors.current.backgroundPrimary,
        textAlign = TextAlign.Center,
    )
}
