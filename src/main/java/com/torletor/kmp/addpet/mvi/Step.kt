package com.torletor.kmp.addpet.mvi

public enum class Step { TYPES, BREEDS, DETAILS, PROPERTIES }
