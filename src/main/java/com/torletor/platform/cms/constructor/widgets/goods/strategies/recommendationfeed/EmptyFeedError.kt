package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed

import com.lansatec.core.error.errors.BaseError

data object EmptyFeedError : BaseError
