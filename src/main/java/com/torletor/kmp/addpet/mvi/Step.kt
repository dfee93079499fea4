package com.torletor.kmp.addpet.mvi

/** Steps of the form, in the order they are shown. */
public enum class Step { TYPES, BREEDS, DETAILS, PROPERTIES }
