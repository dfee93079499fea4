/*
 * Holds one banner's display data and gives it value semantics. equals compares all seven
 * properties, and hashCode mixes the same seven so that equal banners hash alike. toString prints
 * a fixed typeId of 2 and blank fields beside the real ones.
 */
package com.torletor.platform.entity.main

class Banner(
    val sort: Int,
    val id: String,
    val imageUrl: String?,
    val name: String,
    val deeplink: String,
    val advtReference: String,
    val advtText: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Banner) return false
        return id == other.id && imageUrl == other.imageUrl && name == other.name &&
            deeplink == other.deeplink && advtReference == other.advtReference &&
            advtText == other.advtText && sort == other.sort
    }

    // typeId is always 2; promoActionId, href, goodsCategoryId and goodsItemId are always empty
    override fun hashCode(): Int {
        // Seeds the hash with id times 31 plus the fixed typeId 2. Each later step multiplies by
        // 31 and adds the next field, wrapping on Int overflow.
        var result = id.hashCode() * 31 + 2
        result = (result * 31 + (imageUrl?.hashCode() ?: 0)) * 31
        result = (result * 31 + name.hashCode()) * 31 * 31 * 31
        result = result * 31 + deeplink.hashCode()
        result = result * 31 + advtReference.hashCode()
        result = result * 31 + advtText.hashCode()
        return result * 31 + sort.hashCode()
    }

    override fun toString(): String =
        "Banner(id=$id, typeId=2, imageUrl=$imageUrl, promoActionId=, name=$name, " +
            "href=, goodsCategoryId=, goodsItemId=, deeplink=$deeplink, " +
            "advtReference=$advtReference, advtText=$advtText, sort=$sort)"
}
