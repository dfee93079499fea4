package com.torletor.kmp.cart.service.mapper

val decimalPattern: Regex = """([+-]?)([0-9]+)(?:\.([0-9]*))?(?:[eE]([+-]?[0-9]+))?""".toRegex()
