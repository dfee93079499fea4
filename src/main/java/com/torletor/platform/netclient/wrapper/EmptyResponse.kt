package com.torletor.platform.netclient.wrapper

import kotlinx.serialization.Serializable

/**
 * Serializable response body without fields.
 */
@Serializable
class EmptyResponse
