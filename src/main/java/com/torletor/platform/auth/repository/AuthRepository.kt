/*
 * Declares AuthRepository as an interface with no members.
 */
package com.torletor.platform.auth.repository

interface AuthRepository
