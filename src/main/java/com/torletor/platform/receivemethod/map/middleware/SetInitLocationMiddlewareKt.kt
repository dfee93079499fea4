/*
 * Latitude, longitude and zoom level for the fixed camera target built in
 * SetInitLocationMiddleware.
 */
@file:JvmName("SetInitLocationMiddlewareKt")

package com.torletor.platform.receivemethod.map.middleware

const val KREMLIN_LAT = 55.752319

const val KREMLIN_LON = 37.623534

const val KREMLIN_ZOOM = 9f
