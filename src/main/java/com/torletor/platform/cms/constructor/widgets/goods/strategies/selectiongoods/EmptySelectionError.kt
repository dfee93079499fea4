package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

import com.lansatec.core.error.errors.BaseError

internal data object EmptySelectionError : BaseError
