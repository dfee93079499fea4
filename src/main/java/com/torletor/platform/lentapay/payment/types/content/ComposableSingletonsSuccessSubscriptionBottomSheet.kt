package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.runtime.Composable

/**
 * Content для боттомшита при успешной подписке. Пустой.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambda245983362 =
    @Composable {
    }
