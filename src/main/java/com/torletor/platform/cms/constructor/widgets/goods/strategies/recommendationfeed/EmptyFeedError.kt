package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed

import com.lansatec.core.error.errors.BaseError

internal data object EmptyFeedError : BaseError
