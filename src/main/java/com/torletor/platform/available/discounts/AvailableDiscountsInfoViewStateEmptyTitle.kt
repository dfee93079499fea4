package com.torletor.platform.available.discounts

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

/** Пустой заголовок баннера. */
val AvailableDiscountsInfoViewStateEmptyTitle: @Composable (() -> AnnotatedString) = { AnnotatedString("") }
