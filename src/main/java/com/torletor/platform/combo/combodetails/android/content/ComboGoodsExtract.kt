/*
 * Pairs a relationId with the combo and goods ids in ComboGoodsFact.
 */
package com.torletor.platform.combo.combodetails.android.content

internal data class ComboGoodsExtract(
    val relationId: Int,
    val info: ComboGoodsFact
)
