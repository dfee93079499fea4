package com.torletor.platform.support.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

@Composable
fun SupportButton(
    state: SupportViewState = SupportViewState(),
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val name = stringResource(state.title)
    val colors = LocalAppColors.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    contentDescription = name
                    role = Role.Button
                }
                .clickable(role = Role.Button, onClick = onClick),
        ) {
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .background(colors.backgroundSecondary, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.lp_core_uikit_ic_chat_stroke_24),
                    contentDescription = null,
                    tint = colors.mainPrimary
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Texts.Footnote1Medium(
                text = name,
                color = colors.textSecondary,
                textAlign = TextAlign.Center
            )
        }
    }
}
