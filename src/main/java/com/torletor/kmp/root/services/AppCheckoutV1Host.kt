package com.torletor.kmp.root.services

/**
 * Хост checkout v1 для корня.
 */
interface AppCheckoutV1Host
