/*
 * Memberless marker interface that several error types share as a common supertype.
 */
package com.lansatec.core.error.errors

interface BaseError
