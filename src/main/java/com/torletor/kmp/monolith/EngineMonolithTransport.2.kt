package com.torletor.kmp.monolith

import com.torletor.kmp.network.NetworkResponse

/** Maps an answer to a result: a fault wins over a payload, and neither means a malformed answer. */
private fun asResult(answer: MonolithAnswer?, response: NetworkResponse): MonolithResult {
    val payload = answer?.payload
    val fault = answer?.error
    // A fault is checked first, so an answer carrying both an error and a payload becomes
    // Rejected.
    if (fault != null) return MonolithResult.Rejected(fault, response)
    if (payload != null) return MonolithResult.Answered(response, payload)
    return MonolithResult.Malformed(response)
}
