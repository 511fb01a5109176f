/*
 * Extension functions on the mutable UserModel profile compare two profiles, derive display values
 * such as age, gender, payment title and points text, and convert the model into a database
 * entity, a network response and a WebimClient. Each conversion reads the current field values
 * independently, so no call order is required. The conversions carry different field subsets, so a
 * field added to UserModel has to be mapped in each target separately.
 */
package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.data.database.entity.UserEntity
import com.dorsaza.tanuki.data.network.model.response.UserResponse
import java.util.Calendar
import java.util.concurrent.TimeUnit
import unnamed.ContentFormats
import unnamed.ItemModel

data class UserModel(
    var id: Int? = null,
    var email: String? = null,
    var receiptEmail: String? = null,
    var name: String? = null,
    var surname: String? = null,
    var birthDate: String? = null,
    var sex: Int? = null,
    var phone: String? = null,
    var paymentMethodId: Int? = null,
    var paymentCardId: Int? = null,
    var avatar: FileModel?,
    var cityId: Int? = null,
    var token: String? = null,
    var emailConfirmed: Boolean? = null,
    var password: String? = null,
    var deviceId : String? = null,
    val referralPromocode: String? = null,
    var points: Int? = null,
    val statistic: Statistic? = null,
    val allergens: List<ProfileAllergenModel> = emptyList(),
    val preferences: List<ProfileAllergenModel> = emptyList(),
    var selectedPreferencesIds: List<Int> = emptyList(),
    var familyMembers: List<FamilyMembersModel> = emptyList(),
    var isFamilyMemberAdded: Boolean = true
) :ItemModel
{
}

/**
 * Returns one label for each differing field, or an empty list when all match. Only a null name is
 * treated as equal to an empty one. The other fields use plain equality, so a null birthDate
 * against "" counts as a change. The lists must match element by element in the same order.
 * Surname and phone are not compared.
 */
fun UserModel.compareUsers(user: UserModel): List<String> {

    val differencesList: MutableList<String> = mutableListOf()

    if((name ?: "") != (user.name ?: "")) differencesList.add("Имя")
    if(birthDate != user.birthDate) differencesList.add("Дата рождения")
    if(email != user.email) differencesList.add("Email")
    if(sex != user.sex) differencesList.add("Пол")
    if(allergens != user.allergens) differencesList.add("Аллергены")
    if(preferences != user.preferences) differencesList.add("Вкусовые предпочтения")

    return differencesList

}

/**
 * The when branches try the known method ids in order. A null or unknown paymentMethodId gives an
 * empty title.
 */
private fun UserModel.definePaymentTypeByID(): String {
    val paymentTypeTitle: String = when (paymentMethodId) {
        PaymentType.PAYMENT_APPLE_PAY.id -> PaymentType.PAYMENT_APPLE_PAY.title
        PaymentType.PAYMENT_CARD.id -> PaymentType.PAYMENT_CARD.title
        PaymentType.PAYMENT_CARD_RESTAURANT.id -> PaymentType.PAYMENT_CARD_RESTAURANT.title
        PaymentType.PAYMENT_ENCASH.id -> PaymentType.PAYMENT_ENCASH.title
        PaymentType.PAYMENT_GOOGLE_PAY.id -> PaymentType.PAYMENT_GOOGLE_PAY.title
        PaymentType.PAYMENT_SBP.id -> PaymentType.PAYMENT_SBP.title
        PaymentType.PAYMENT_SBP_POST_PAYMENT.id -> PaymentType.PAYMENT_SBP_POST_PAYMENT.title
        else -> ""
    }
    // Any non-null paymentCardId overrides the method title. For example, the PAYMENT_CARD id
    // together with card 5 yields the SAVED_CARD title.
    return if (paymentCardId != null) PaymentType.SAVED_CARD.title
    else paymentTypeTitle
}

/**
 * Sums the count of every counter, treating a null count as 0, so counts 3, null and 2 give 5. An
 * empty list gives 0. The result is null only when ordersCounter itself is null.
 */
fun Statistic.getAllBrandsCountOrders(): Int? =
    ordersCounter?.fold(0) { sum, ordersCounter ->
        (sum ?: 0) + (ordersCounter.count ?: 0)
    }

val UserModel.getIDField: String?
    get() {
        return id?.toString()
    }

/**
 * Returns null when birthDate is null or cannot be parsed. The age is the elapsed whole days
 * divided by 365 with integer division, ignoring leap days, so 3,650 days give 10.
 */
val UserModel.getOldFromBirthday: Int?
    get() {
        return this.birthDate?.let {
            ContentFormats.parseDate(3, it, null)?.let {
                (TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().timeInMillis - it.time) / 365).toInt()
            }
        }
    }

val UserModel.getSex: GENDER
    get() {
        // A null or unrecognised sex maps to NOT_SELECTED rather than null.
        return when(sex) {
            GENDER.MALE.id -> GENDER.MALE
            GENDER.FEMALE.id -> GENDER.FEMALE
            else -> GENDER.NOT_SELECTED
        }
    }

val UserModel.getSexTitle: String?
    get() {
        // Unlike getSex, this returns null for an unset or unknown sex.
        return when (sex) {
            GENDER.MALE.id -> "male"
            GENDER.FEMALE.id -> "female"
            else -> null
        }
    }

val UserModel.paymentTitle: String
    get() {
        return definePaymentTypeByID()
    }

val UserModel.pointsString: String
    get() {
        // A null points value is shown as "0".
        return this.points?.toString() ?: "0"
    }

fun UserModel.isBirthDayEmpty(): Boolean {
    return birthDate.isNullOrEmpty()
}

fun UserModel.isEmailEmpty(): Boolean {
    return email.isNullOrEmpty()
}

/**
 * True exactly when birthDate is null or empty.
 */
fun UserModel.isFillGift(): Boolean {
    return isBirthDayEmpty()
}

fun UserModel.toEntity(): UserEntity {
    // A null id is stored as id 0. receiptEmail is not carried into the entity.
    return UserEntity(
        id = this.id ?: 0,
        email = this.email,
        name = this.name,
        surname = this.surname,
        birthDate = this.birthDate,
        sex = this.sex,
        phone = this.phone,
        paymentMethodId = this.paymentMethodId,
        paymentCardId = this.paymentCardId,
        avatar = this.avatar?.toEntity(),
        cityId = this.cityId,
        token = this.token,
        emailConfirmed = this.emailConfirmed,
        password = this.password,
        deviceId = this.deviceId,
        points = this.points,
        statistic = this.statistic,
        allergens = this.allergens,
        preferences = this.preferences,
        selectedPreferencesIds = this.selectedPreferencesIds
    )
}

fun UserModel.toResponse(): UserResponse {
    // This keeps a null id as null and passes the avatar model unconverted. Points, allergens,
    // preferences and familyMembers are not sent.
    return UserResponse(
        id = this.id,
        email = this.email,
        name = this.name,
        surname = this.surname,
        birthDate = this.birthDate,
        sex = this.sex,
        phone = this.phone,
        paymentMethodId = this.paymentMethodId,
        paymentCardId = this.paymentCardId,
        avatar = this.avatar,
        cityId = this.cityId,
        token = this.token,
        emailConfirmed = this.emailConfirmed,
        password = this.password,
        deviceId = this.deviceId,
        statistic = this.statistic,
        selectedPreferencesIds = this.selectedPreferencesIds,
        receiptEmail = this.receiptEmail
    )
}

fun UserModel.toWebimClient(): WebimClient {
    // Each null field becomes an empty string, and the id is written in decimal.
    return WebimClient(
        id = this.id?.toString() ?: "",
        phone = this.phone ?: "",
        name = this.name ?: "",
        email = this.email ?: ""
    )
}
