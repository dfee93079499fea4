/*
 * Effect carrying an OTP confirmation result and a timer value; two instances are equal only when
 * both fields match.
 */
package spay.payment

internal class OtpConfirmResult(
    val result: ConfirmResult,
    val timerTime: Long
) : BaseEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtpConfirmResult) return false

        if (result != other.result) return false
        if (timerTime != other.timerTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with 31: a result hash of 2 and a timerTime of 5 give 31*2 + 5 =
        // 67.
        var result1 = result.hashCode()
        result1 = 31 * result1 + timerTime.hashCode()
        return result1
    }

    override fun toString(): String {
        return "HandleConfirmOtpResult(result=$result, timerTime=$timerTime)"
    }
}
