/*
 * Declares an empty interface; implementers share the type but no members.
 */
package com.torletor.platform.entity

interface LogcatConfig
