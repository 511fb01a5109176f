package com.dorsaza.tanuki.core.model

/**
 * Result follows the order of otherOrder, not this list: ids with no matching product are dropped,
 * and so are products whose id is absent from otherOrder. A null order returns the list unchanged.
 */
fun List<ProductModel>.setOtherOrder(otherOrder : List<Int>?) : List<ProductModel> {
    if(otherOrder==null) return this
    return otherOrder.mapNotNull { orderId ->
        return@mapNotNull this.find { it.id == orderId}
    }
}

fun ProductModel?.nutritionalIsNotNull(): Boolean =
    this?.nutritional!=null

/**
 * True only with two or more images; a null product or null images counts as zero.
 */
fun ProductModel?.imagesIsNotNullOrOneElement(): Boolean =
    (this?.images?.size?:0)>1

/**
 * toInt truncates toward zero, so 250.9 becomes "250".
 */
fun ProductModel.getWeight() : String? =
    this.weight?.toInt()?.toString()

val ProductModel.getThumbnailPath : String?
    get() = this.thumbnail?.path?: this.image?.path

/**
 * Truncates like getWeight; a missing value yields the text "null".
 */
fun ProductModel.getProtein(isHundred: Boolean) : String =
    (if(isHundred) this.nutritional?.proteinsPer100
    else this.nutritional?.proteinsPerUnit)?.toInt().toString()

fun ProductModel.getFat(isHundred: Boolean) : String =
    (if(isHundred) this.nutritional?.fatPer100
    else this.nutritional?.fatPerUnit)?.toInt().toString()

fun ProductModel.getCarbohydrates(isHundred: Boolean) : String =
    (if(isHundred) this.nutritional?.carbohydratesPer100
    else this.nutritional?.carbohydratesPerUnit)?.toInt().toString()

fun ProductModel.getCalories(isHundred: Boolean) : String =
    (if(isHundred) this.nutritional?.caloriesPer100
    else this.nutritional?.caloriesPerUnit)?.toInt().toString()

fun ProductModel.getRemovedToppingsID() : List<Int>? =
    this.modifiers?.filter {topping -> topping.isRemove && topping.isSelected }?.map { topping -> topping.id }

fun ProductModel.getAddedToppingsID() : List<Int>? =
    this.modifiers?.filter {topping -> !topping.isRemove && topping.isSelected }?.map { topping -> topping.id }
/**
 * Keeps the order of recommendationProducts and skips ids that are stop-listed or not in
 * listOfProducts.
 */
fun ProductModel.getRecommendationsFromList(listOfProducts: List<ProductModel>): List<ProductModel>? {
    return this.recommendationProducts?.mapNotNull { productId ->
        val matchingRecomendation = listOfProducts.firstOrNull { it.id == productId && !it.isInStopList }

        if (matchingRecomendation != null) {
            return@mapNotNull matchingRecomendation
        } else {
            return@mapNotNull null
        }
    }
}

fun ProductModel.toOrderModel(count : Int = 1) : OrderItemModel{
    // Discount starts at 0.0, and promoTags holds at most the one promoTag id.
    return OrderItemModel(this.id,this.price, count,isRecommended = this.isRecommended, discount = 0.0, promoTags = this.promoTag?.let { listOf(it.id) }?: emptyList()).apply {
        productModel = this@toOrderModel
        // Only selected modifiers are sent with the order item.
        modifiers = this@toOrderModel.modifiers?.filter { it.isSelected }?.map { it.id }?.toList()
    }
}
