/*
 * Wraps one ImageLoadStartParams, recreated by rememberImageTelemetryState whenever those params
 * change.
 */
package com.torletor.uikit.components.image

import com.torletor.platform.analytics.image.ImageLoadStartParams

class ImageTelemetryState(val params: ImageLoadStartParams)
