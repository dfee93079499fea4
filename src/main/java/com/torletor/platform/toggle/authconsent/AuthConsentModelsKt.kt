package com.torletor.platform.toggle.authconsent

import kotlin.text.Regex

// Anchor text of the loyalty programme rules link.
val LOYALTY_ANCHOR_REGEX = Regex("\u043f\u0440\u0430\u0432\u0438\u043b\u0430(\\s+\u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u044b\\s+\u043b\u043e\u044f\u043b\u044c\u043d\u043e\u0441\u0442\u0438|\\s+\u043f\u043b\\b)")

// URL path segment starting with "loy".
val LOYALTY_URL_PATH_REGEX = Regex("(^|/)loy([a-z0-9_-]*)([/?#]|$)")
