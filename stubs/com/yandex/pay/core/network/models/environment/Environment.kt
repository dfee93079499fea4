// Stand-in for the Yandex Pay SDK environments, which no registry serves.
package com.yandex.pay.core.network.models.environment

enum class Environment { PROD, TEST, SANDBOX, DEV }
