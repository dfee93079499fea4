/*
 * Holds the selected position in an immutable list of quantity discount promos, together with the
 * goods id.
 */
package com.torletor.platform.goods.details

import kotlinx.collections.immutable.ImmutableList

data class QuantityDiscountPromoViewState(
    val selectedIndex: Int,
    val goodsId: String,
    val quantityDiscountsPromo: ImmutableList<QuantityDiscountPromoData>
) {
    // hashCode and toString list goodsId before selectedIndex, unlike the constructor
    override fun hashCode(): Int {
        // Hashes the same three properties that the generated equals compares, so equal states
        // always share a hash code.
        var result = goodsId.hashCode()
        result = 31 * result + selectedIndex.hashCode()
        result = 31 * result + quantityDiscountsPromo.hashCode()
        return result
    }

    /**
     * Only the property order differs from the generated form; copy and equals are still
     * generated.
     */
    override fun toString(): String =
        "QuantityDiscountPromoViewState(goodsId=$goodsId, selectedIndex=$selectedIndex, " +
            "quantityDiscountsPromo=$quantityDiscountsPromo)"
}
