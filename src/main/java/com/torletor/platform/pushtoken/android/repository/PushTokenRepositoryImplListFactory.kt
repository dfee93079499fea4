/*
 * Supplies a new, empty ArrayList each time it is invoked.
 */
package com.torletor.platform.pushtoken.android.repository

class PushTokenRepositoryImplListFactory : () -> Any? {
    override fun invoke(): Any? {
        return ArrayList<Any?>()
    }
}
