/*
 * Holds a combo's id together with the ids of its goods.
 */
package com.torletor.platform.combo.combodetails.android.content

internal data class ComboGoodsFact(
    val comboId: Long,
    val comboGoods: List<Long>
)
