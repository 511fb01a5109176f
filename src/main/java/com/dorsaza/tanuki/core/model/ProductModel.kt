/*
 * Holds one product record and moves it between Android components through a hand-written Parcel
 * format. writeToParcel and CREATOR.createFromParcel must stay in step: both walk the constructor
 * properties in the same order. Each nullable value is preceded by a presence int (0 for null, 1
 * for present), and each list is preceded by its size. Nested products recurse through the same
 * pair of methods. The top-level extension functions only read a finished model: they reorder
 * lists, pick recommendations, turn nutrition and weight into text, split selected modifiers, and
 * build an OrderItemModel for an order.
 */
package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import unnamed.ItemModel

/**
 * Only constructor properties are written to the parcel, compared in equals, hashed and printed.
 * The var properties (price, modifiers, inMenu, amount, productTags, promoTag, isInStopList,
 * priceWithPromo and others) can change after construction, so a hash taken while a product sits
 * in a hashed collection can go stale.
 */
data class ProductModel(
    val id: Int,
    val omsId: Int?,
    val brandId: Int?,
    val startDate: String?,
    val endDate: String?,
    val title: String,
    val titleOld: String?,
    val alias: String?,
    val description: String?,
    val descriptionShort: String?,
    val units: String?,
    val weight: Double?,
    val nutritional: NutritionalModel?,
    val onlyPreorder: Boolean?,
    val isPaidDelivery: Boolean?,
    val isAvailableForPreorder: Boolean?,
    val isAlcohol: Boolean?,
    val isAgeRestricted: Boolean?,
    val cookingMethod: String?,
    val isRelated: Boolean?,
    val updatedAt: String?,
    val altImg: String?,
    var price: PriceModel,
    val thumbnail: FileModel?,
    val image: FileModel?,
    val images: List<FileModel>? = null,
    val tagIds: List<Int>?,
    val products: List<ProductModel>?,
    val productSizeId: Int,
    var modifiers: List<ModifierModel>?,
    val variations: List<VariationModel>?,
    var inMenu: Boolean?,
    val containProducts: List<ContainProducts>?,
    var isShowNutritionalFor100: Boolean?,
    var recommendationProducts: List<Int>? = null,
    val likes: Int?,
    val marketingCrossedPrice: PriceModel?,
    var amount: Int = 0,
    var productTags: MutableList<ProductTagModel> = mutableListOf(),
    var promoTag: PromoTagModel? = null,
    var isInStopList: Boolean = false,
    var priceWithPromo: PriceModel? = null,
) : ItemModel, Parcelable, FastRepeatData {

    /**
     * Declared in the body, so it is not parcelled, compared, hashed or printed; a product rebuilt
     * from a parcel always has a null category.
     */
    override var category: CategoryModel? = null

    /**
     * Not parcelled and ignored by equals; resets to false after a parcel round trip, and
     * toOrderItemModel copies its current value into the order item.
     */
    var isRecommended: Boolean = false

    /**
     * Body property like isRecommended: resets to false when read back from a parcel, and two
     * products that differ only here are still equal.
     */
    var isSelected: Boolean = false

    /**
     * The write order here defines the wire layout. For example, omsId = null writes a single 0,
     * while omsId = 42 writes 1 and then 42. Any property added, removed or reordered must change
     * createFromParcel in the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(id)
        if (omsId == null) writeInt(0) else {
            writeInt(1)
            writeInt(omsId)
        }
        if (brandId == null) writeInt(0) else {
            writeInt(1)
            writeInt(brandId)
        }
        writeString(startDate)
        writeString(endDate)
        // Written without a presence marker because title is non-null; the reader applies !! and
        // throws if no string is found at this position.
        writeString(title)
        writeString(titleOld)
        writeString(alias)
        writeString(description)
        writeString(descriptionShort)
        writeString(units)
        if (weight == null) writeInt(0) else {
            writeInt(1)
            writeDouble(weight)
        }
        if (nutritional == null) writeInt(0) else {
            writeInt(1)
            nutritional.writeToParcel(dest, flags)
        }
        // A nullable Boolean takes two ints when present and one when absent: null writes 0, false
        // writes 1 then 0, and true writes 1 then 1.
        if (onlyPreorder == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (onlyPreorder) 1 else 0)
        }
        if (isPaidDelivery == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isPaidDelivery) 1 else 0)
        }
        if (isAvailableForPreorder == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isAvailableForPreorder) 1 else 0)
        }
        if (isAlcohol == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isAlcohol) 1 else 0)
        }
        if (isAgeRestricted == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isAgeRestricted) 1 else 0)
        }
        writeString(cookingMethod)
        if (isRelated == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isRelated) 1 else 0)
        }
        writeString(updatedAt)
        writeString(altImg)
        // Price is non-null, so it is written without a presence marker, and the reader calls the
        // PriceModel creator directly at this position.
        price.writeToParcel(this, flags)
        if (thumbnail == null) writeInt(0) else {
            writeInt(1)
            thumbnail.writeToParcel(dest, flags)
        }
        if (image == null) writeInt(0) else {
            writeInt(1)
            image.writeToParcel(dest, flags)
        }
        // List layout is marker, size, then elements. Two images give 1, 2 and two FileModel
        // records. An empty list gives 1, 0, which keeps it distinct from null (a lone 0).
        if (images == null) writeInt(0) else {
            writeInt(1)
            writeInt(images.size)
            images.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (tagIds == null) writeInt(0) else {
            writeInt(1)
            writeInt(tagIds.size)
            tagIds.forEach {
                writeInt(it)
            }
        }
        // Each child product writes its full record, including its own products list, so the
        // parcel grows with the depth of nesting.
        if (products == null) writeInt(0) else {
            writeInt(1)
            writeInt(products.size)
            products.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        writeInt(productSizeId)
        // Mutable properties are copied to locals so they cannot change between the check and the write
        val modifiers = modifiers
        if (modifiers == null) writeInt(0) else {
            writeInt(1)
            writeInt(modifiers.size)
            modifiers.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (variations == null) writeInt(0) else {
            writeInt(1)
            writeInt(variations.size)
            variations.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        val inMenu = inMenu
        if (inMenu == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (inMenu) 1 else 0)
        }
        if (containProducts == null) writeInt(0) else {
            writeInt(1)
            writeInt(containProducts.size)
            containProducts.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        val isShowNutritionalFor100 = isShowNutritionalFor100
        if (isShowNutritionalFor100 == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isShowNutritionalFor100) 1 else 0)
        }
        val recommendationProducts = recommendationProducts
        if (recommendationProducts == null) writeInt(0) else {
            writeInt(1)
            writeInt(recommendationProducts.size)
            recommendationProducts.forEach {
                writeInt(it)
            }
        }
        if (likes == null) writeInt(0) else {
            writeInt(1)
            writeInt(likes)
        }
        if (marketingCrossedPrice == null) writeInt(0) else {
            writeInt(1)
            marketingCrossedPrice.writeToParcel(dest, flags)
        }
        // Non-null Int, so it is written as a plain int without a presence marker.
        writeInt(amount)
        // productTags is never null, so only its size and then its elements are written, with no
        // presence marker before them.
        val productTags = productTags
        writeInt(productTags.size)
        productTags.forEach {
            it.writeToParcel(dest, flags)
        }
        val promoTag = promoTag
        if (promoTag == null) writeInt(0) else {
            writeInt(1)
            promoTag.writeToParcel(dest, flags)
        }
        // Plain 0/1 with no presence marker, because the property is a non-null Boolean.
        writeInt(if (isInStopList) 1 else 0)
        val priceWithPromo = priceWithPromo
        if (priceWithPromo == null) writeInt(0) else {
            writeInt(1)
            priceWithPromo.writeToParcel(dest, flags)
        }
    }

    /**
     * Compares every constructor property in declaration order and returns at the first
     * difference. List properties compare element by element, so nested products, modifiers and
     * tags must all match. category, isRecommended and isSelected are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductModel) return false

        if (id != other.id) return false
        if (omsId != other.omsId) return false
        if (brandId != other.brandId) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (title != other.title) return false
        if (titleOld != other.titleOld) return false
        if (alias != other.alias) return false
        if (description != other.description) return false
        if (descriptionShort != other.descriptionShort) return false
        if (units != other.units) return false
        if (weight != other.weight) return false
        if (nutritional != other.nutritional) return false
        if (onlyPreorder != other.onlyPreorder) return false
        if (isPaidDelivery != other.isPaidDelivery) return false
        if (isAvailableForPreorder != other.isAvailableForPreorder) return false
        if (isAlcohol != other.isAlcohol) return false
        if (isAgeRestricted != other.isAgeRestricted) return false
        if (cookingMethod != other.cookingMethod) return false
        if (isRelated != other.isRelated) return false
        if (updatedAt != other.updatedAt) return false
        if (altImg != other.altImg) return false
        if (price != other.price) return false
        if (thumbnail != other.thumbnail) return false
        if (image != other.image) return false
        if (images != other.images) return false
        if (tagIds != other.tagIds) return false
        if (products != other.products) return false
        if (productSizeId != other.productSizeId) return false
        if (modifiers != other.modifiers) return false
        if (variations != other.variations) return false
        if (inMenu != other.inMenu) return false
        if (containProducts != other.containProducts) return false
        if (isShowNutritionalFor100 != other.isShowNutritionalFor100) return false
        if (recommendationProducts != other.recommendationProducts) return false
        if (likes != other.likes) return false
        if (marketingCrossedPrice != other.marketingCrossedPrice) return false
        if (amount != other.amount) return false
        if (productTags != other.productTags) return false
        if (promoTag != other.promoTag) return false
        if (isInStopList != other.isInStopList) return false
        if (priceWithPromo != other.priceWithPromo) return false

        return true
    }

    /**
     * Combines the same properties that equals checks, so equal products give equal hashes. Each
     * step multiplies the running value by 31, and a null property contributes 0. Int arithmetic
     * wraps on overflow, which is harmless for hashing.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (omsId?.hashCode() ?: 0)
        result = 31 * result + (brandId?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (titleOld?.hashCode() ?: 0)
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (descriptionShort?.hashCode() ?: 0)
        result = 31 * result + (units?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (nutritional?.hashCode() ?: 0)
        result = 31 * result + (onlyPreorder?.hashCode() ?: 0)
        result = 31 * result + (isPaidDelivery?.hashCode() ?: 0)
        result = 31 * result + (isAvailableForPreorder?.hashCode() ?: 0)
        result = 31 * result + (isAlcohol?.hashCode() ?: 0)
        result = 31 * result + (isAgeRestricted?.hashCode() ?: 0)
        result = 31 * result + (cookingMethod?.hashCode() ?: 0)
        result = 31 * result + (isRelated?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (altImg?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (tagIds?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + productSizeId
        result = 31 * result + (modifiers?.hashCode() ?: 0)
        result = 31 * result + (variations?.hashCode() ?: 0)
        result = 31 * result + (inMenu?.hashCode() ?: 0)
        result = 31 * result + (containProducts?.hashCode() ?: 0)
        result = 31 * result + (isShowNutritionalFor100?.hashCode() ?: 0)
        result = 31 * result + (recommendationProducts?.hashCode() ?: 0)
        result = 31 * result + (likes?.hashCode() ?: 0)
        result = 31 * result + (marketingCrossedPrice?.hashCode() ?: 0)
        result = 31 * result + amount
        result = 31 * result + productTags.hashCode()
        result = 31 * result + (promoTag?.hashCode() ?: 0)
        result = 31 * result + isInStopList.hashCode()
        result = 31 * result + (priceWithPromo?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns 0 because the written record carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Prints only constructor properties; nested products are printed through their own toString,
     * so deep trees give long strings.
     */
    override fun toString(): String {
        return "ProductModel(id=$id, omsId=$omsId, brandId=$brandId, startDate=$startDate, endDate=$endDate, title=$title, titleOld=$titleOld, alias=$alias, description=$description, descriptionShort=$descriptionShort, units=$units, weight=$weight, nutritional=$nutritional, onlyPreorder=$onlyPreorder, isPaidDelivery=$isPaidDelivery, isAvailableForPreorder=$isAvailableForPreorder, isAlcohol=$isAlcohol, isAgeRestricted=$isAgeRestricted, cookingMethod=$cookingMethod, isRelated=$isRelated, updatedAt=$updatedAt, altImg=$altImg, price=$price, thumbnail=$thumbnail, image=$image, images=$images, tagIds=$tagIds, products=$products, productSizeId=$productSizeId, modifiers=$modifiers, variations=$variations, inMenu=$inMenu, containProducts=$containProducts, isShowNutritionalFor100=$isShowNutritionalFor100, recommendationProducts=$recommendationProducts, likes=$likes, marketingCrossedPrice=$marketingCrossedPrice, amount=$amount, productTags=$productTags, promoTag=$promoTag, isInStopList=$isInStopList, priceWithPromo=$priceWithPromo)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductModel> = object : Parcelable.Creator<ProductModel> {
            // Kotlin evaluates constructor arguments left to right, so each argument consumes the
            // parcel in exactly the order writeToParcel produced. Every `if (parcel.readInt() !=
            // 0)` first reads the presence marker and then reads the value only when the marker is
            // non-zero.
            override fun createFromParcel(parcel: Parcel): ProductModel = ProductModel(
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) NutritionalModel.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcelableCreator<PriceModel>().createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<FileModel>().createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcelableCreator<FileModel>().createFromParcel(parcel) else null,
                when (parcel.readInt() != 0) {
                    // repeat reads the size int once and then reads that many FileModel records;
                    // the size comes from the parcel and is not checked.
                    true -> mutableListOf<FileModel>().apply {
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<FileModel>().createFromParcel(parcel))
                        }
                    }
                    else -> null
                },
                when (parcel.readInt() != 0) {
                    // tagIds elements are plain ints, read as many times as the stored size says.
                    true -> mutableListOf<Int>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readInt())
                        }
                    }
                    else -> null
                },
                when (parcel.readInt() != 0) {
                    // Calls this same creator for each child, mirroring the recursive write of
                    // products.
                    true -> mutableListOf<ProductModel>().apply {
                        repeat(parcel.readInt()) {
                            add(createFromParcel(parcel))
                        }
                    }
                    else -> null
                },
                parcel.readInt(),
                when (parcel.readInt() != 0) {
                    // The ModifierModel creator must consume exactly the bytes that
                    // ModifierModel.writeToParcel wrote, or every later field is read from the
                    // wrong position.
                    true -> mutableListOf<ModifierModel>().apply {
                        repeat(parcel.readInt()) {
                            add(ModifierModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                    else -> null
                },
                when (parcel.readInt() != 0) {
                    // Variations use the same marker, size and elements layout, read through the
                    // VariationModel creator.
                    true -> mutableListOf<VariationModel>().apply {
                        repeat(parcel.readInt()) {
                            add(VariationModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                    else -> null
                },
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                when (parcel.readInt() != 0) {
                    // ContainProducts entries are read through that type's own creator, in the
                    // same layout.
                    true -> mutableListOf<ContainProducts>().apply {
                        repeat(parcel.readInt()) {
                            add(ContainProducts.CREATOR.createFromParcel(parcel))
                        }
                    }
                    else -> null
                },
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                when (parcel.readInt() != 0) {
                    // recommendationProducts matches the tagIds layout: marker, size and then raw
                    // ints.
                    true -> mutableListOf<Int>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readInt())
                        }
                    }
                    else -> null
                },
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcelableCreator<PriceModel>().createFromParcel(parcel) else null,
                parcel.readInt(),
                ArrayList<ProductTagModel>().apply {
                    // No presence marker here: the size is read directly because productTags was
                    // written without one; an ArrayList fits the MutableList type.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<ProductTagModel>().createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() != 0) PromoTagModel.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) true else false,
                if (parcel.readInt() != 0) parcelableCreator<PriceModel>().createFromParcel(parcel) else null,
            )

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<ProductModel?> = arrayOfNulls(size)
        }
    }
}

/**
 * The result follows otherOrder, not the receiver. Receiver ids [1,2,3] with order [3,9,1] give
 * [3,1]: id 9 is dropped because no product matches, and product 2 is dropped because it is not
 * listed. A repeated id in otherOrder repeats its product, and find returns the first match. A
 * null order returns the receiver unchanged.
 */
fun List<ProductModel>.setOtherOrder(otherOrder : List<Int>?) : List<ProductModel> {
    if(otherOrder==null) return this
    return otherOrder.mapNotNull { orderId ->
        return@mapNotNull this.find { it.id == orderId}
    }
}

/**
 * A null receiver yields false, as does a product without nutritional data.
 */
fun ProductModel?.nutritionalIsNotNull(): Boolean =
    this?.nutritional!=null

/**
 * True only for more than one image: a null receiver, null images, or a single image all give
 * false.
 */
fun ProductModel?.imagesIsNotNullOrOneElement(): Boolean =
    (this?.images?.size?:0)>1

/**
 * The weight goes through toInt before becoming text, so any fraction is dropped; a null weight
 * gives null.
 */
fun ProductModel.getWeight() : String? =
    this.weight?.toInt()?.toString()

/**
 * Falls back to the image path when the thumbnail is null or its path is null; null only when
 * neither yields a path.
 */
val ProductModel.getThumbnailPath : String?
    get() = this.thumbnail?.path?: this.image?.path

/**
 * isHundred picks the per-100 value, otherwise the per-unit value. The chosen value goes through
 * toInt before becoming text. The same selection is used for fat, carbohydrates and calories
 * below.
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

/**
 * Keeps modifiers that are both removal entries and selected, returning their ids. Null modifiers
 * give null, and no match gives an empty list.
 */
fun ProductModel.getRemovedToppingsID() : List<Int>? =
    this.modifiers?.filter {topping -> topping.isRemove && topping.isSelected }?.map { topping -> topping.id }

/**
 * Complement of getRemovedToppingsID among selected modifiers. Together the two functions split
 * every selected modifier by isRemove.
 */
fun ProductModel.getAddedToppingsID() : List<Int>? =
    this.modifiers?.filter {topping -> !topping.isRemove && topping.isSelected }?.map { topping -> topping.id }
/**
 * Output order follows recommendationProducts. Each id takes the first product in listOfProducts
 * with that id that is not in the stop list. For ids [5,7], where 5 is only stopped and 7 is
 * available, the result is [7]. A null recommendationProducts gives null.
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

/**
 * Builds an order line at the current price. tagIds holds only the promoTag id, or is empty when
 * there is none, and crossedPrice is always null. This product instance itself is attached as
 * productModel. modifiers keeps the ids of every selected modifier, both removals and additions,
 * in their original order.
 */
fun ProductModel.toOrderItemModel(count : Int = 1) : OrderItemModel{
    return OrderItemModel(this.id,this.price, count,isRecommended = this.isRecommended, crossedPrice = null, tagIds = this.promoTag?.let { listOf(it.id) }?: emptyList()).apply {
        productModel = this@toOrderItemModel
        modifiers = this@toOrderItemModel.modifiers?.filter { it.isSelected }?.map { it.id }?.toList()
    }
}
