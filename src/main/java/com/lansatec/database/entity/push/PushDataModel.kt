/*
 * Plain holder for the identifiers and metadata of one push, all kept as strings.
 */
package com.lansatec.database.entity.push

data class PushDataModel(
  val pushPromoId: String,
  val pushUserId: String,
  val pushId: String,
  val campaign: String,
  val token: String,
  val type: String,
  val time: String
)
