// Stand-in for the Yandex Pay SDK button width levels, which no registry serves.
package com.yandex.pay.wigets.button.models

enum class ContentWidthLevel(val cashbackAndSplitTitle: Int? = null) { MIN, MEDIUM, MAX }
