/*
 * Returns null for every item, so all rows share one content type.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

object ListingItemKeyLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
