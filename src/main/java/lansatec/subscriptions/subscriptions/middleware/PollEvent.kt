package lansatec.subscriptions.subscriptions.middleware

/** Whether polling of in-progress subscriptions starts or stops. */
enum class PollEvent { Start, Stop }
