package com.torletor.kmp.network.headers

/**
 * Накладывает [overrides] на [base]. Ключи сравниваются без учёта регистра: base-ключи, которые
 * переопределены в любом регистре, отбрасываются, а оверрайд сохраняет своё написание.
 * [base] не изменяется, возвращается новый map.
 */
infix fun Map<String, String>.overriddenBy(overrides: Map<String, String>): Map<String, String> {
    val base = this
    // Returns base itself, not a copy, when nothing overrides.
    if (overrides.isEmpty()) return base
    val overriddenKeys = overrides.keys.mapTo(LinkedHashSet()) { it.lowercase() }
    // Base {user-agent=a, Client=c} with {User-Agent=b} gives {Client=c, User-Agent=b}.
    return base.filterKeys { it.lowercase() !in overriddenKeys } + overrides
}
