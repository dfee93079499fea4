/*
 * Accepts a Boolean and does nothing with it; any value is discarded.
 */
package com.torletor.platform.catalog.listing

private class IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
