/*
 * Models a field-less card error state: all instances are equal, and each hashes and prints as the
 * OTHER error type.
 */
package com.yandex.pay.core.widgets.plus.card

class PlusCardInfoStateError {
    override fun equals(other: Any?): Boolean = this === other || other is PlusCardInfoStateError

    override fun hashCode(): Int = PlusCardErrorType.OTHER.hashCode()

    override fun toString(): String = "Error(errorType=${PlusCardErrorType.OTHER})"
}
