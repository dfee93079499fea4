/*
 * Groups one palette's colours, string ids and drawable ids into a single value.
 */
package com.torletor.platform.palette

@Suppress("unused")
class PlatformPalette(
    val lightColors: PlatformColors,
    invertedColors: PlatformColors,
    val strings: PlatformStringResources,
    val drawables: PlatformDrawables,
)
