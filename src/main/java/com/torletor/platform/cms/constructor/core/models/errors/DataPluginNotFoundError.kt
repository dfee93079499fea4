package com.torletor.platform.cms.constructor.core.models.errors

import com.lansatec.core.error.errors.BaseError

public data object DataPluginNotFoundError : BaseError
