// Stand-in for the SberPay SDK error reporter, which no registry serves: keeps what it is sent.
package payment.spay

object ErrorReporter {
    @JvmField
    val reports: MutableList<String> = mutableListOf()

    @JvmStatic
    fun report(message: String) {
        reports.add(message)
    }
}
