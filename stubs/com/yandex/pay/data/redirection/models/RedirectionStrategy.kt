// Stand-in for the Yandex Pay SDK host app redirection kinds, which no registry serves.
package com.yandex.pay.data.redirection.models

enum class RedirectionStrategy { NATIVE, ACCOUNT_MANAGER, UNKNOWN }
