/*
 * Wraps one ProductForStampsSource in a data class, giving value equality and copy().
 */
package com.lansatec.cardnumberone.api.stamps

import com.lansatec.cardnumberone.api.analytics.stamps.ProductForStampsSource

data class ProductForStampsArguments(val source: ProductForStampsSource)
