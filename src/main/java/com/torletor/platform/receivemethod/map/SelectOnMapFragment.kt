package com.torletor.platform.receivemethod.map

/**
 * File-private, so other files cannot reference this key.
 */
private const val OPEN_TELEMETRY_MAP_SCREEN = "map"
