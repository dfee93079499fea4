/*
 * Error type implementing BaseError that carries a collection id, which its data-class equality
 * compares.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel

import com.lansatec.core.error.errors.BaseError

data class InvalidCollectionIdError(val collectionId: Long) : BaseError
