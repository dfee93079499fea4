/*
 * Gives each image size its width-by-height string, e.g. SIZE_MEDIUM is 300x300.
 */
package com.torletor.platform.entity

enum class ImageSize(val size: String) {
    SIZE_ICON("48x48"),
    SIZE_SMALL("200x200"),
    SIZE_MEDIUM("300x300"),
    SIZE_BIG("900x900"),
}
