/*
 * Maps any position to the same link skeleton id; the position argument is ignored.
 */
package com.torletor.kmp.mychoice.middleware

internal class LinkSkeletonIdMapper : (Int) -> String {

    override fun invoke(position: Int): String {
        return WIDGET_LINK_SKELETON_ID
    }
}

private const val WIDGET_LINK_SKELETON_ID = "linkskeleton"
