/*
 * Holds a closable banner's name, image, optional size and deep link, with equality over all six
 * properties. hashCode and toString both carry a fixed typeId of 5.
 */
package com.torletor.platform.entity.main

class ClosableBanner(
    val id: String,
    val name: String,
    val image: String?,
    val imageWidth: Int?,
    val deepLink: String,
    val imageHeight: Int?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClosableBanner) return false
        return id == other.id && name == other.name && image == other.image &&
            imageWidth == other.imageWidth && imageHeight == other.imageHeight &&
            deepLink == other.deepLink
    }

    // typeId is always 5
    override fun hashCode(): Int {
        var result = id.hashCode() * 31 + 5
        result = (result * 31 + name.hashCode()) * 31
        // A null image, width or height adds 0. So a null width hashes the same as a width of 0,
        // while equals still tells the two apart.
        result = (result + (image?.hashCode() ?: 0)) * 31
        result = (result + (imageWidth?.hashCode() ?: 0)) * 31
        result = (result + (imageHeight?.hashCode() ?: 0)) * 31
        return result + deepLink.hashCode()
    }

    override fun toString(): String =
        "ClosableBanner(id=$id, typeId=5, name=$name, image=$image, imageWidth=$imageWidth, " +
            "imageHeight=$imageHeight, deepLink=$deepLink)"
}
