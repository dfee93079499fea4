/*
 * Holds a named link with an optional image and sort position, compared by all five properties.
 * hashCode and toString both use a fixed typeId of 1.
 */
package com.torletor.platform.entity.main

class Link(val id: String, val name: String, val image: String?, val deeplink: String, val sort: Int?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Link) return false
        return id == other.id && name == other.name && image == other.image &&
            deeplink == other.deeplink && sort == other.sort
    }

    // typeId is always 1
    override fun hashCode(): Int {
        var result = id.hashCode() * 31 + 1
        result = result * 31 + name.hashCode()
        result = result * 31 + (image?.hashCode() ?: 0)
        result = result * 31 + deeplink.hashCode()
        // A null sort adds 0, just like a sort of 0, though equals still separates them.
        return result * 31 + (sort?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "Link(id=$id, typeId=1, name=$name, image=$image, deeplink=$deeplink, sort=$sort)"
}
