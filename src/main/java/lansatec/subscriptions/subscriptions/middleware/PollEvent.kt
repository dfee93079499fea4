package lansatec.subscriptions.subscriptions.middleware

enum class PollEvent { Start, Stop }
