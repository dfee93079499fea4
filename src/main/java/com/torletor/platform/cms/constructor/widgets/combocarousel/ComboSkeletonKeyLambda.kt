/*
 * Key provider for skeleton items that ignores the index, so every skeleton gets the same key.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

private class ComboSkeletonKeyLambda : (Int) -> String {
    override operator fun invoke(index: Int): String {
        return "combo_skeleton"
    }
}
