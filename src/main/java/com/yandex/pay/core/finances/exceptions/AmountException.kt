/*
 * Defines the exception family for invalid financial amounts, all sharing one fixed message.
 */
package com.yandex.pay.core.finances.exceptions

abstract class AmountException : Exception("All financial amounts should be bigger than zero") {

    override val message: String = "All financial amounts should be bigger than zero"

    class NegativeAmount : AmountException()
}
