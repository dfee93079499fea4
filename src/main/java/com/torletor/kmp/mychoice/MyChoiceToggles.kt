/*
 * Holds the control-group toggles for the new card price look and the quantity-discount promo,
 * each with an identifier string and a description.
 */
package com.torletor.kmp.mychoice

import com.torletor.kmp.toggle.definition.ControlGroupToggle

object MyChoiceToggles {
    val newPriceUi = ControlGroupToggle(
        "exp_search_new_price",
        "Новый вид цены на карточках: копейки верхним индексом, без «,00», диагональное зачёркивание",
    )
    val quantityDiscount = ControlGroupToggle(
        "exp_search_quantity_discount_promo",
        "Гипервыгода на карточках: ступени цены за количество",
    )
}
