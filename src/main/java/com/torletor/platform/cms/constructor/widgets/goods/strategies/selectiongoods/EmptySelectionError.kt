package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

import com.lansatec.core.error.errors.BaseError

data object EmptySelectionError : BaseError
