/*
 * Builds a device fingerprint report, strips its newlines, stores it as the cache's currentFlowId
 * and returns it.
 */
package spay.payment

internal class GenerateReportAction(
    private val service: AuthStateHandler,
) {

    suspend fun run(): String {
        val deviceAnalyzer = service.analyzer as DeviceAnalyzer

        val fingerprint = deviceAnalyzer.profileFactory.create(
            FingerprintParameters(FingerprintDefaults.parameters)
        )
        fingerprint.collectors.forEach {
            it.useCase()
        }
        // The report is read before the fingerprint's dependencies are released.
        val report = fingerprint.report
        fingerprint.releaseDependencies()

        // For example, "a\nb" becomes "ab".
        val responseJson = report.replace(
            oldValue = "\n",
            newValue = "",
        )
        (service.stateStore as PaymentViewState2).currentFlowId = responseJson
        return responseJson
    }
}
