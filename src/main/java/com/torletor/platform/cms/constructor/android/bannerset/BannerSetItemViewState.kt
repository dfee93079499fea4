/*
 * Holds the display data for one banner in a banner set, with hand-written value equality, hashing
 * and a string form, each covering all eight properties.
 */
package com.torletor.platform.cms.constructor.android.bannerset

class BannerSetItemViewState(
    val id: String,
    val shown: Boolean,
    val name: String,
    val image: String?,
    val deeplink: String?,
    val advtReference: String,
    val position: Int,
    val advtText: String,
) {
    /**
     * Checks the identity and type cases first, then compares property by property; two instances
     * are equal only when all eight match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerSetItemViewState) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (deeplink != other.deeplink) return false
        if (advtReference != other.advtReference) return false
        if (advtText != other.advtText) return false
        if (position != other.position) return false
        return shown == other.shown
    }

    /**
     * Mixes the same eight properties as equals with the usual multiply-by-31 step, where a null
     * image or deeplink adds zero, so equal states always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (deeplink?.hashCode() ?: 0)
        result = 31 * result + advtReference.hashCode()
        result = 31 * result + advtText.hashCode()
        result = 31 * result + position
        result = 31 * result + shown.hashCode()
        return result
    }

    override fun toString(): String =
        "BannerSetItemViewState(id=$id, name=$name, image=$image, deeplink=$deeplink, " +
            "advtReference=$advtReference, advtText=$advtText, position=$position, shown=$shown)"
}
