/*
 * A singleton boolean flag that starts false and is exposed as a static field.
 */
package com.torletor.platform.cart.finish.content

public object CmsConstructorSectionEntryTracker {
    @JvmField
    @Volatile
    public var hasEnteredOnce: Boolean = false
}
