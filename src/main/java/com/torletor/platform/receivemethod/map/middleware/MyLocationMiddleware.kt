package com.torletor.platform.receivemethod.map.middleware

/**
 * Private to this file, so only MyLocationMiddleware.kt can use this zoom value.
 */
private const val MY_LOCATION_ZOOM = 17f
