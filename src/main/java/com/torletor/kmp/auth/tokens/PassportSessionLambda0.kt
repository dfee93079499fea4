package com.torletor.kmp.auth.tokens

import com.torletor.platform.orderhistory.common.content.bottom.button.OrderUpdatingBottomSheetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Shared callback: classId 0 reports whether the scope is active, any other id forwards a support click.
internal class PassportSessionLambda0(private val target: Any, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            // The target must be a CoroutineScope for id 0 and an OrderUpdatingBottomSheetData for
            // any other id, or the cast throws.
            0 -> run { (target as CoroutineScope).isActive }
            else -> { (target as OrderUpdatingBottomSheetData).listeners.onSupportClick.invoke(); Unit }
        }
    }
}
