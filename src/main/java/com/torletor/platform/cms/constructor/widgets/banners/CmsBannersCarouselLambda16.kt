/*
 * Gives the same content type to every index.
 */
package com.torletor.platform.cms.constructor.widgets.banners

internal class CmsBannersCarouselLambda16 : Function1<Int, String> {

    override fun invoke(p1: Int): String {
        // The index is ignored.
        return "banner_skeleton"
    }
}
