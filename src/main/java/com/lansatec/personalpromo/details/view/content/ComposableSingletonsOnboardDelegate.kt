/*
 * Supplies a row-scoped button label that shows the understand_button string in the semibold
 * footnote style, coloured with the theme's main primary colour.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

val understandButtonText : @Composable RowScope.() -> Unit = {
    Texts.Footnote1SemiBold(text = stringResource(id = R.string.understand_button), color = LocalAppColors.current.mainPrimary)
}
