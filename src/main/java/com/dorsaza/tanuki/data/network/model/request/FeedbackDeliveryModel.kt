/*
 * Feedback tying a mark, comment, tags and photos to an order and restaurant.
 */
package com.dorsaza.tanuki.data.network.model.request

data class FeedbackDeliveryModel(

	val type: String,

	val status: String,

	val comment: String,

	val restaurantId: Int,

	val mark: Int,

	val orderId: Int,

	val tagIds: List<Int>,

	val photos: List<String>
)
