/*
 * A zero-argument callback that does nothing when invoked.
 */
package com.torletor.platform.orderstatus.content

private class OrderStatusEmptyLambda : () -> Unit {

    override fun invoke() {

    }

}
