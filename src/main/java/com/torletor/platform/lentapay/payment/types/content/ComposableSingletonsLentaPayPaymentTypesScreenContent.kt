/*
 * Provides two top-level composable slots for the payment-types screen. The first wraps a
 * synthetic lambda from the subscription-management package with composableLambdaInstance, under a
 * fixed key and with tracking off. The second takes a Tab in BoxScope and lays out a Row with 10dp
 * vertical padding and mediumSpacing between children. It draws the tab text as a single line.
 * Both slots read their dimensions and colours from CompositionLocals when they compose, and they
 * keep no state of their own.
 */
package com.torletor.platform.lentapay.payment.types.content

import lansatec.subscriptions.subscriptionmanagement.content.`PaymentTypeBlockDelegateKt$$ExternalSyntheticLambda10`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.platform.lentapay.payment.types.viewstate.Tab
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Общий блок, совпадающий с блоком из PaymentTypeBlockDelegate.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambdaNeg726947921 =
    composableLambdaInstance(-726947921, false, `PaymentTypeBlockDelegateKt$$ExternalSyntheticLambda10`())

/**
 * Заголовок вкладки: текст [Tab.text] в строке, если он не пустой.
 */
internal val lambda872077647: @Composable (BoxScope.(Tab) -> Unit) = { tab ->
    val appDimens = LocalAppDimens.current

    Row(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(appDimens.mediumSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Copying the text into a local lets the null check below smart-cast it to a non-null
        // String for the text parameter.
        val text = tab.text
        // A null or empty text draws nothing inside the Row, but the Row is still laid out, so its
        // 10dp top and bottom padding keeps its space.
        if (!text.isNullOrEmpty()) {
            // One line with an ellipsis makes a long tab title end in "…" instead of wrapping onto
            // a second line.
            Texts.FootnoteSemiBold(
                text = text,
                color = LocalAppColors.current.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
