/*
 * Lists image categories, each carrying a lowercase string value.
 */
package com.torletor.platform.analytics.image

enum class ImageCategory(val value: String) {
    PRODUCT("product"),
    BANNER("banner"),
    OTHER("other"),
    ;

    companion object
}
