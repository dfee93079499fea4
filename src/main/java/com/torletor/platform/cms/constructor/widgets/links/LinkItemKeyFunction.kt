/*
 * Builds a list key from position and item id, e.g. index 2 with id "a" gives "2_a".
 */
package com.torletor.platform.cms.constructor.widgets.links

import kotlin.jvm.functions.Function2

private class LinkItemKeyFunction : Function2<Int, LinkItemViewState, Any> {

    override fun invoke(index: Int, item: LinkItemViewState): Any = "${index}_${item.id}"
}
