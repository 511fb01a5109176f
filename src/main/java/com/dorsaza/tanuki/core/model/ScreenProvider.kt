/*
 * Defines the closed set of app screens as subtypes of one serializable sealed class, each
 * carrying a Russian display name and an optional English event name. Most screens are
 * argument-free classes, a few are singletons, and some carry arguments such as a URL, a date, an
 * order model or a picker action. Nested marker interfaces group screens into families (special
 * promo, quiz, wheel, about-service, promo dialog), so callers can test membership with `is`.
 * Equality and hashing go by the qualified class name alone, so arguments never affect them,
 * except in the data class TIPS_MAIN, which gets generated equality over its fields.
 */
package com.dorsaza.tanuki.core.model

import java.io.Serializable
import java.util.Calendar
import unnamed.TimePickerAction

/**
 * screenName is non-null but may be empty, as in SPECIAL_GATE. eventsName defaults to null, which
 * is a different value from the empty string DEFAULT passes. Serializable lets an instance be
 * written with Java serialization, which also needs each subclass's constructor argument types to
 * be serializable.
 */
sealed class ScreenProvider constructor(val screenName: String, val eventsName: String? = null) : Serializable {

    /**
     * A singleton with an empty screen name and no event name; as a SPECIAL_PROMO it passes the
     * same `is SPECIAL_PROMO` test as the quiz and wheel screens.
     */
    object SPECIAL_GATE : ScreenProvider("", null), SPECIAL_PROMO

    /**
     * Passes an empty string, not null, as its event name.
     */
    object DEFAULT : ScreenProvider("Старт приложения", "")

    /**
     * Reports the same two names as MAIN_BRAND but is a different class, so equals below never
     * matches the two, and a caller can tell them apart only by type.
     */
    object MAIN_BRAND_FORCED: ScreenProvider("Главный экран", "Main screen view")

    /**
     * A data object also gets a generated equals and hashCode, but with a single instance this
     * gives the same answer as identity or the class-based rule.
     */
    data object REPAY_CONFIRMATION_BOTTOM_SHEET :
        ScreenProvider("Диалог подтверждения новой поытки списания денег", "dialog for repay confirmation")

    /**
     * A class, not an object, so each use makes a new instance, yet any two instances compare
     * equal and hash alike under the class-name rule.
     */
    class MAIN_BRAND : ScreenProvider(
        "Главный экран",
        eventsName = "Main screen view"
    )

    // the brand screen's favourites and gift (user status) buttons
    class HOME_FAVORITES : ScreenProvider("Избранное", eventsName = "Favorites screen view")

    class USER_STATUS : ScreenProvider("Статус пользователя", eventsName = "User status screen view")

    class MAIN_SPLASH : ScreenProvider(
        "Сплеш",
        eventsName = "Splash screen view"
    )

    class MAIN_CITIES : ScreenProvider(
        "Выбор города",
        eventsName = "City list view"
    )

    class MAIN_MAP : ScreenProvider(
        "Карта изменения адреса",
        eventsName = "Map screen view"
    )

    class MAIN_RESTAURANT_LIST_DIALOG : ScreenProvider(
        "Диалог с списком ресторанов",
        eventsName = "Restaurants list dialog"
    )

    class MAIN_MAP_RESTAURANT :
        ScreenProvider("Карта выбора ресторана", eventsName = "Restaurant screen view")

    class MAIN_MAP_ADD_ADDRESS :
        ScreenProvider("Карта выбора адреса", eventsName = "Map new address screen view")

    /**
     * This screen and MAIN_MAP_WITH_CLEAR_BACKSTACK report identical names and differ only by
     * class, which equals treats as two different screens; MAIN_MAP_ADD_ADDRESS shares the screen
     * name but not the event name.
     */
    class MAIN_MAP_CHANGE_ADDRESS :
        ScreenProvider("Карта выбора адреса", eventsName = "Map screen view")

    class MAIN_MAP_WITH_CLEAR_BACKSTACK :
        ScreenProvider("Карта выбора адреса", eventsName = "Map screen view")

    class MAIN_ADDRESS_CHANGE : ScreenProvider(
        "Саджест",
        eventsName = "Address list screen view"
    )

    class MAIN_ADD_NEW_ADDRESS : ScreenProvider(
        "Новый адрес",
        eventsName = "New address screen view"
    )

    class MAIN_SERVICE_CONTACTS : ScreenProvider(
        "Контакты клиентского сервиса",
        eventsName = "Client service contacts view"
    )

    class MAIN_EDIT_SUCCESS : ScreenProvider(
        "Успешное изменение",
        eventsName = "Success screen view"
    )

    /**
     * url takes no part in equality: MAIN_WEBVIEW("a") equals MAIN_WEBVIEW("b") and both hash
     * alike, so a hash set keeps only one of them.
     */
    class MAIN_WEBVIEW(val url: String) : ScreenProvider(
        "Вебвью",
        eventsName = "Web screen view"
    )

    /**
     * divkit is likewise ignored by equals, so the true and false variants compare equal.
     */
    class MAIN_ONBOARDS(val divkit: Boolean) : ScreenProvider(
        "Онбординг",
        eventsName = "Onboarding screen view"
    )

    class MAIN_ERROR : ScreenProvider(
        "Ошибка загрузки данных",
        eventsName = "Data loading error view"
    )

    class MAIN_ADDRESS_CONFIRMATION_DIALOG :
        ScreenProvider("Подтверждение адреса", "Address confirmation view")

    class BASKET_PRODUCT : ScreenProvider(
        "Карточка товара",
        eventsName = "Dish card view"
    )

    class BASKET_MENU_V2_CATEGORY : ScreenProvider(
        "Категория меню",
        eventsName = "Brand category screen view"
    )

    /**
     * Reports exactly the same names as BASKET_PRODUCT, so only its class sets it apart.
     */
    class BASKET_NOT_AVAILABLE_PRODUCT : ScreenProvider(
        "Карточка товара",
        eventsName = "Dish card view"
    )

    /**
     * The one screen in this class marked PROMO_DIALOG; MAIN_PROMO_DIALOG below has the same names
     * but no marker, so `is PROMO_DIALOG` holds only for this one.
     */
    class BASKET_PROMO_DIALOG : ScreenProvider(
        "Карточка акции",
        eventsName = "Promo screen view"), PROMO_DIALOG

    // a promo's card asked for on the main screen (BASKET_PROMO_DIALOG's twin there), which the brand screen's handler opens in the promo sheet
    class MAIN_PROMO_DIALOG : ScreenProvider(
        "Карточка акции",
        eventsName = "Promo screen view")

    class BASKET_MENU : ScreenProvider(
        "Меню бренда",
        eventsName = "Brand screen view"
    )

    class BASKED_ONE_STEP : ScreenProvider(
        "Корзина первый шаг",
        eventsName = "Cart screen view"
    )

    class BASKET_DELIVERY_PAYMENT : ScreenProvider(
        "Корзина второй шаг",
        eventsName = "Checkout screen view"
    )

    class BASKET_STOP_LIST_DIALOG : ScreenProvider(
        "Стоп лист",
        eventsName = "Stop list cart screen view"
    )

    class BASKET_AGE_CONFIRMATION_DIALOG : ScreenProvider(
        "Диалог подтверждения возраста",
        eventsName = "Age restricted popup show"
    )

    class BRAND_QRCODE : ScreenProvider(
        "QR код для ресторана",
        eventsName = "Restaurant QR code view"
    )

    /**
     * Pay-card screens for two different orders compare equal, because equals never looks at
     * orderModel.
     */
    class BASKET_PAY_CARD(val orderModel: OrderModel) : ScreenProvider(
        "Оплата картой заказа",
        eventsName = "Pay card screen view"
    )

    /**
     * Shares its screen name with MAIN_ADDRESS_CHANGE but reports a different event name.
     */
    class BASKET_CHANGE_ADDRESS : ScreenProvider(
        "Саджест",
        eventsName = "Suggest screen view"
    )

    class BOOKING_WEBVIEW(val url: String) : ScreenProvider(
        "Вебвью бронирования",
        eventsName = "Booking webview"
    )

    class MAIN_TAROT : ScreenProvider(
        "Таро. Главная",
        eventsName = "Taro view"
    )

    /**
     * text is ignored by equals, like every other constructor argument in the non-data classes.
     */
    class MAIN_TAROT_INFO(val text: String) : ScreenProvider(
        "Таро. Условия акции",
        eventsName = "Taro rules view"
    )

    class PROFILE_MAIN : ScreenProvider(
        "ЛК профиль",
        eventsName = "Profile screen view"
    )

    class PROFILE_BARRIER_LOGOUT_DIALOG : ScreenProvider(
        "Диалог-барьер логаута",
        eventsName = "Profile barrier logout"
    )

    class PROFILE_ORDER_LIST : ScreenProvider(
        "Список заказов",
        eventsName = "Orders screen view"
    )

    class PROFILE_ORDER_DETAIL : ScreenProvider(
        "Карточка заказа",
        eventsName = "Profile order open"
    )

    class PROFILE_ADDRESS_LIST : ScreenProvider(
        "Список адресов",
        eventsName = "Profile addresses screen view"
    )

    class PROFILE_EDIT : ScreenProvider(
        "Данные профиля",
        eventsName = "Profile info screen view"
    )

    class PROFILE_SUBSCRIPTION : ScreenProvider(
        "Подписка",
        eventsName = "Subscription screen view"
    )

    class PROFILE_SUBSCRIPTION_PAYMENT : ScreenProvider(
        "Оплата подписки",
        eventsName = "Subscription payment screen view"
    )

    class BONUSES_HISTORY : ScreenProvider(
        "История бонусов",
        eventsName = "Bonuses history screen view"
    )

    class PROFILE_PROMOCODES : ScreenProvider(
        "Промокоды",
        eventsName = "Promo codes screen view"
    )

    /**
     * This screen, AUTH_PHONE_BONUSES_HISTORY and every AUTH_PHONE_WITH_* class report the same
     * two names, so the class is all that equals and `is` checks can use to tell them apart.
     */
    class AUTH_PHONE : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )

    class AUTH_PHONE_BONUSES_HISTORY : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )
    class AUTH_PHONE_WITH_SUBSCRIPTION : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )
    class AUTH_PHONE_WITH_TAROT : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )
    class AUTH_PHONE_WITH_PROMOCODES : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )

    class AUTH_PHONE_WITH_PRODUCT : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )
    class AUTH_PHONE_WITH_BASKET : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )

    class AUTH_SING_IN : ScreenProvider(
        "ЛК авторизация",
        eventsName = "Login screen view"
    )

    class AUTH_PHONE_MASK_LIST: ScreenProvider(
        "Список масок",
        eventsName = "Auth phone mask list screen view"
    )

    class AUTH_VERIFICATIONS_CODE : ScreenProvider(
        "Ввод смс кода",
        eventsName = "Sms code screen view"
    )

    /**
     * Both this and PROFILE_ABOUT_SERVICE carry the ABOUT_SERVICE marker and the same names, so an
     * `is ABOUT_SERVICE` check covers both entries.
     */
    class AUTH_ABOUT : ScreenProvider(
        "О сервисе",
        eventsName = "About service screen view"
    ), ABOUT_SERVICE

    class AUTH_CONTACT_US : ScreenProvider(
        "Связаться с нами",
        eventsName = "Contact us screen view"
    )

    class PROFILE_CONTACT_US : ScreenProvider(
        "Связаться с нами",
        eventsName = "Contact us screen view"
    )

    class PROFILE_CARDS_LIST : ScreenProvider(
        "Способы оплаты",
        eventsName = "Profile payment method screen view"
    )

    class PROFILE_ADDRESS_CHANGE : ScreenProvider(
        "Изменение адреса",
        eventsName = "Change address screen view"
    )

    /**
     * Same names as MAIN_EDIT_SUCCESS; only the class differs.
     */
    class PROFILE_EDIT_SUCCESS : ScreenProvider(
        "Успешное изменение",
        eventsName = "Success screen view"
    )

    class PROFILE_ADD_EMAIL : ScreenProvider(
        "Укажите e-mail",
        eventsName = "Add email dialog"
    )

    class PROFILE_PROMO_CODE_FRIEND_FRAGMENT : ScreenProvider(
        "Промокод для друга",
        eventsName = "Promo code for friend screen view"
    )

    class PROFILE_PROMO_CODE_FRIEND_DIALOG : ScreenProvider(
        "Диалог промокода для друга",
        eventsName = "Promo code for friend dialog"
    )

    class PROFILE_PROMO_CODE_FRIEND_INFO : ScreenProvider(
        "Условия промокода для друга",
        eventsName = "Promo code for friend screen view conditions"
    )

    class PROFILE_ABOUT_SERVICE : ScreenProvider(
        "О сервисе",
        eventsName = "About service screen view"
    ), ABOUT_SERVICE

    class PROFILE_CHANGE_PHOTO : ScreenProvider(
        "Изменить фото",
        eventsName = "Change photo screen view"
    )

    class PROFILE_COMMUNICATION_CHANNELS : ScreenProvider(
        "Уведомления",
        eventsName = "Communication channels screen view"
    )

    /**
     * Same names as PROFILE_ORDER_DETAIL, so analytics cannot separate the two, while the class
     * can.
     */
    class PROFILE_ORDER_DETAIL_AFTER_PAY : ScreenProvider(
        "Карточка заказа",
        eventsName = "Profile order open"
    )

    class PAYMENT_CARD_LIST_DIALOG : ScreenProvider(
        "Список карт",
        eventsName = "Card list screen view"
    )

    /**
     * date is nullable here, whereas BIRTHDAY_PICKER_DIALOG_PROFILE_EDIT below requires a non-null
     * date.
     */
    class PROFILE_EDIT_BIRTHDAY_PICKER_DIALOG(val date: Calendar?) :
        ScreenProvider("Диалог выбора дня рождения", "Open birthday picker dialog")

    /**
     * Reports PROFILE_EDIT's screen name with its own event name; neither date nor changeProfile
     * affects equality.
     */
    class BIRTHDAY_PICKER_DIALOG_PROFILE_EDIT(val date: Calendar, val changeProfile: Boolean) :
        ScreenProvider("Данные профиля", "Birthday picked")

    /**
     * Both Calendar arguments are ignored by equals, so two pickers with different times compare
     * equal.
     */
    class PAYMENT_TIME_PICKER(val calendarDefault: Calendar, val calendarCurrent: Calendar) :
        ScreenProvider("Диалог выбора времени", "Open time picker dialog")

    class CHAT_IMAGE(val uri: String) : ScreenProvider(
        "Просмотр фото из чата",
        eventsName = "Chat image view"
    )

    /**
     * Through QUIZ_PROMO this screen, like the other quiz screens, is also a SPECIAL_PROMO.
     */
    class QUIZ_ERROR : ScreenProvider(
        "Квиз ошибка",
        eventsName = "Quiz error view"
    ), QUIZ_PROMO

    class REQUEST_GEO_PERMISSION_DIALOG :
        ScreenProvider("Запрос включения геолокации", eventsName = "Geo permissions dialog")

    class QUIZ_PROMO_FRAGMENT : ScreenProvider(
        "Квиз описание акции",
        eventsName = "Quiz promo view"
    ), QUIZ_PROMO

    class QUIZ_RULES : ScreenProvider(
        "Квиз правила",
        eventsName = "Quiz rules view"
    ), QUIZ_PROMO

    class QUIZ_QUESTIONS : ScreenProvider(
        "Квиз вопросы",
        eventsName = "Quiz questions view"
    ), QUIZ_PROMO

    /**
     * The only screen here marked QUIZ_ANSWER_RESULT, so it passes `is QUIZ_PROMO` and `is
     * SPECIAL_PROMO` through that interface's chain.
     */
    class QUIZ_RESULT : ScreenProvider(
        "Квиз результаты",
        eventsName = "Quiz result view"
    ), QUIZ_ANSWER_RESULT

    // the screens that show the result of an answer or of the whole quiz (QUIZ_RESULT)
    interface QUIZ_ANSWER_RESULT : QUIZ_PROMO

    /**
     * One more phone-entry variant reporting AUTH_PHONE's names; the same holds for the four
     * classes after it.
     */
    class AUTH_PHONE_WITH_CHAT_AUTH : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )

    class AUTH_PHONE_WITH_CHAT_TIPS : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )

    class AUTH_PHONE_WITH_CHAT_BASKET : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )
    class AUTH_PHONE_WITH_PROMO : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )
    class AUTH_PHONE_WITH_LOYALTY : ScreenProvider(
        "Ввод номера телефона",
        eventsName = "Phone screen view"
    )

    class DELETE_FAMILY_MEMBER_DIALOG : ScreenProvider(
        "Удаление члена семьи",
        eventsName = "Delete family member screen view"
    )

    class FAMILY_MEMBER_ERROR_DIALOG : ScreenProvider(
        "Ошибка добавления члена семьи",
        eventsName = "Error add family member screen view"
    )

    class LOCALE_PICKER : ScreenProvider(
        "Выбор языка",
        eventsName = "Locale picker"
    )

    class CHAT_SCREEN : ScreenProvider(
        "Чат",
        eventsName = "Chat view"
    )

    /**
     * member is nullable, and its value never affects equality.
     */
    class ADD_FAMILY_MEMBER(val member: FamilyMembersModel?) : ScreenProvider(
        "Добавление члена семьи",
        eventsName = "Add family member screen view"
    )

    class LOYALTY_PROGRAM : ScreenProvider(
        "Программа лояльности",
        eventsName = "Loyalty program screen view"
    )

    class LOYALTY_QR : ScreenProvider(
        "QR-код программы лояльности",
        eventsName = "Loyalty QR screen view"
    )

    /**
     * Same names as AUTH_CONTACT_US and PROFILE_CONTACT_US, three classes that equals keeps
     * distinct.
     */
    class TIPS_CONTACT_US : ScreenProvider(
        "Связаться с нами",
        eventsName = "Contact us screen view"
    )
    class TIPS_PAYCARD : ScreenProvider(
        "Оплата картой чаевых",
        eventsName = "Tips payment screen view"
    )

    /**
     * As a data class it gets a generated equals and hashCode over orderId and openFull, which
     * replace the open base ones. So TIPS_MAIN(1, true) differs from TIPS_MAIN(2, true), unlike
     * every non-data class here.
     */
    data class TIPS_MAIN(val orderId: Int?, val openFull: Boolean) : ScreenProvider(
        "Чаевые",
        eventsName = "Tips main screen view"
    )

    /**
     * Reports BASKET_DELIVERY_PAYMENT's screen name with its own event name; action is ignored by
     * equals.
     */
    class TIME_PICKER_PAYMENT(val action: TimePickerAction) : ScreenProvider(
        "Корзина второй шаг",
        eventsName = "Time picked"
    )
    /**
     * The only WHEEL_PROMO in this class, and through that a SPECIAL_PROMO.
     */
    class WHEEL_FRAGMENT : ScreenProvider(
        "Чёрная пятница 2021",
        eventsName = "Actions wheel view"
    ), WHEEL_PROMO

    interface ABOUT_SERVICE

    /**
     * Root marker: SPECIAL_GATE implements it directly, the quiz screens through QUIZ_PROMO and
     * WHEEL_FRAGMENT through WHEEL_PROMO.
     */
    interface SPECIAL_PROMO

    interface QUIZ_PROMO : SPECIAL_PROMO

    /**
     * Implemented in this class only by BASKET_PROMO_DIALOG.
     */
    interface PROMO_DIALOG

    interface WHEEL_PROMO : SPECIAL_PROMO

    // Screens are equal when they are of the same class
    override fun equals(other: Any?): Boolean {
        // Compares fully qualified class names, so a null other gives a null name and returns
        // false, because every subclass here is nested and has a non-null name. An object of an
        // unrelated type fails the check too, since its class name differs.
        return this::class.qualifiedName == other?.let { it::class.qualifiedName }
    }

    override fun hashCode(): Int {
        // Hashes the same qualified name that equals compares, which keeps equal screens in the
        // same hash bucket; for these nested classes the name is never null.
        return javaClass.kotlin.qualifiedName.hashCode()
    }

}
