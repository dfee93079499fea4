/*
 * Draws the content of a RowScope slot from a single loading flag. While loading, it shows a
 * circular progress indicator sized by the app's button loader dimension. Otherwise it shows the
 * cancel text as a headline. Both use the main primary colour.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

internal class LentaPayTabContentLambda13(
    private val isLoading: Boolean,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Exactly one of the two branches is drawn on each composition, so the loader replaces the
        // label instead of sitting beside it.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(LocalAppDimens.current.buttonLoaderSize),
                color = LocalAppColors.current.mainPrimary,
                strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
            )
        } else {
            Texts.Headline(
                text = stringResource(R.string.lp_lentapay_cancel_verb),
                color = LocalAppColors.current.mainPrimary,
            )
        }
    }
}
