package com.torletor.kmp.monolith

/**
 * errorClass and conditions are plain constructor parameters, so they are dropped once the fault
 * is built.
 */
public class MonolithFault(
    /** an integer; `0` when `code` is absent but a message was present. */
    public val code: Int,
    public val message: String?,
    public val details: String?,
    /** the raw `class` token; not retained. */
    errorClass: String?,
    /** `data.conditions`; not retained. */
    conditions: String?,
    /** `data.msg`. */
    public val msg: String?,
)
