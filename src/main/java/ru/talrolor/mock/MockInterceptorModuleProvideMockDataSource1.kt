/*
 * Exposes NotificationsUnreadContextResetCallback.reset, bound to a stored receiver, as a function
 * taking a Continuation; invoke passes that continuation to reset and returns its result.
 */
package ru.talrolor.mock

import com.torletor.platform.auth.di.NotificationsUnreadContextResetCallback
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MockInterceptorModuleProvideMockDataSource1(p0: Int, p1: Any?, p2: Class<*>, p3: String, p4: String, p5: Int) : FunctionReferenceImpl(p0, p1, p2, p3, p4, p5), Function1<Continuation<*>, Any?> {
    /**
     * Throws ClassCastException at invoke time if the stored receiver is not a
     * NotificationsUnreadContextResetCallback.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Continuation<*>): Any? =
        (NotificationsUnreadContextResetCallback::reset as (NotificationsUnreadContextResetCallback, Continuation<*>) -> Any?)(this.receiver as NotificationsUnreadContextResetCallback, p1)
}
