// Stand-in for the BradeTro support-chat SDK, which no registry serves: keeps the device token it was built with.
package ru.bradetro.sdk

class BradeTro private constructor(val deviceToken: String?) {
    class Builder {
        var deviceToken: String? = null

        fun build(): BradeTro = BradeTro(deviceToken).also { instance = it }
    }

    companion object {
        @Volatile
        var instance: BradeTro? = null
            private set
    }
}
