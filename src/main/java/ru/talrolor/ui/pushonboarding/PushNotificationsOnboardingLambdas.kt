/*
 * Holds composable lambdas for the push onboarding screen. One lays out the title and subtitle
 * beside an illustration whose size follows the available width. The other draws a close icon
 * using theme dimensions and colors.
 */
package ru.talrolor.ui.pushonboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

private val onboardingContent: @Composable BoxWithConstraintsScope.() -> Unit = {
    val illustrationSize = remember(maxWidth) {
        val targetSize = 160.dp
        val sidePadding = 100.dp
        val computed = maxWidth - (sidePadding * 2)
        minOf(targetSize, maxOf(0.dp, computed))
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text whatever width the illustration leaves. The minimum height
        // equal to the illustration size lets Center align the text vertically against it.
        Column(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = illustrationSize),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Title()
            Spacer(modifier = Modifier.height(14.dp))
            Subtitle()
        }

        OnboardingIllustration(
            modifier = Modifier,
            illustrationSize = illustrationSize
        )
    }
}

private val closeIcon: @Composable () -> Unit = {
    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current

    Icon(
        modifier = Modifier.size(dimens.iconsMediumSize),
        painter = painterResource(R.drawable.lp_core_uikit_ic_close_24),
        contentDescription = stringResource(R.string.lp_core_uikit_a11y_close_button),
        tint = colors.mainPrimary
    )
}
