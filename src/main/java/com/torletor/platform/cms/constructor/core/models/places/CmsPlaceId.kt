package com.torletor.platform.cms.constructor.core.models.places

public data class CmsPlaceId(public val value: String)
