/*
 * Value type for a combo preview carried in listing arguments; it keeps the data-class equals over
 * all five properties but overrides hashCode and toString.
 */
package com.torletor.platform.combo

data class ComboPreview(
    val comboId: Long,
    val title: String,
    val goodsIds: List<Long>,
    val description: String,
    val imageUrl: String
) {
    // Hash and text follow the field order, not the constructor order.
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property's hash, so after
        // two steps it is 31 * h(comboId) + h(title). Because all five properties are included,
        // objects that equals finds equal always hash equally.
        var result = comboId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + goodsIds.hashCode()
        return result
    }

    override fun toString(): String =
        "ComboPreview(comboId=$comboId, title=$title, description=$description, imageUrl=$imageUrl, goodsIds=$goodsIds)"
}
