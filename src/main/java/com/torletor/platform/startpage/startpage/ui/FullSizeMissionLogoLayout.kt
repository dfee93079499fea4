/*
 * Defines a size-and-offset record in dp and named constant instances of it, one per logo variant.
 */
package com.torletor.platform.startpage.startpage.ui

/**
 * Width and height may be null, while both offsets are always non-null.
 */
data class FullSizeMissionLogoLayout(
    val widthDp: Float?,
    val heightDp: Float?,
    val offsetXDp: Float,
    val offsetYDp: Float,
)

val FastMissionLogo = FullSizeMissionLogoLayout(
    widthDp = 130.81f,
    heightDp = 100.92f,
    offsetXDp = 34.72f,
    offsetYDp = 29.23f,
)

/**
 * Same size and horizontal offset as FastMissionLogo; only the vertical offset differs, 22 instead
 * of 29.23.
 */
val ExpressDarkstoreLogo = FullSizeMissionLogoLayout(
    widthDp = 130.81f,
    heightDp = 100.92f,
    offsetXDp = 34.72f,
    offsetYDp = 22f,
)

val HyperLogo = FullSizeMissionLogoLayout(
    widthDp = 63.22f,
    heightDp = 80.53f,
    offsetXDp = 3.02f,
    offsetYDp = 6.62f,
)

val EcoLogo = FullSizeMissionLogoLayout(
    widthDp = 96.77f,
    heightDp = 75f,
    offsetXDp = 11f,
    offsetYDp = 4f,
)

val ZooLogo = FullSizeMissionLogoLayout(
    widthDp = 68.47f,
    heightDp = 78.69f,
    offsetXDp = 15.85f,
    offsetYDp = 14.4f,
)

val DefaultLogo = FullSizeMissionLogoLayout(
    widthDp = 85f,
    heightDp = 85f,
    offsetXDp = 13f,
    offsetYDp = 15f,
)

/**
 * The only layout here with null width and height, paired with zero offsets on both axes.
 */
val UnconstrainedLogo = FullSizeMissionLogoLayout(
    widthDp = null,
    heightDp = null,
    offsetXDp = 0f,
    offsetYDp = 0f,
)
