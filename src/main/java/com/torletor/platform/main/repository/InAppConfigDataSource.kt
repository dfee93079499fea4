/*
 * Internal interface that declares no members, so implementers have nothing to provide.
 */
package com.torletor.platform.main.repository

internal interface InAppConfigDataSource
