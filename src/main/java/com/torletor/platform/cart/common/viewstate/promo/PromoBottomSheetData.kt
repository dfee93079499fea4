/*
 * Holds the promo code sheet state: loading and enabled flags plus the entered code with its
 * optional error, length limit and counter.
 */
package com.torletor.platform.cart.common.viewstate.promo

import com.torletor.uikit.components.HtmlString

/**
 * Данные для отображения в нижней части окна "Промокода".
 */

data class PromoBottomSheetData(
    val codeState: CodeState,
    val isLoading: Boolean,
    val isEnabled: Boolean,
) {

    data class CodeState(
        val code: String,
        val codeError: HtmlString?,
        val maxLength: Int,
        val forceChangeCounter: Int,
    )
}
