/*
 * Enumerates analytics events, each constant carrying a display string in event. Names and strings
 * do not always match, so any lookup by text has to compare against event rather than the
 * constant's name or valueOf.
 */
package com.dorsaza.tanuki.core.model

/**
 * event is the only field. Ordinal and values() follow the declaration order here, so inserting an
 * entry above others shifts their ordinals.
 */
enum class AmplitudeEvents(val event: String) {
    GEO_RESPOND("Geo respond"),
    CITY_CHOOSE("City choose"),
    ADDRESS_CHOOSE("Address choose"),
    ADDRESS_SAVE("Address save"),
    ADDRESS_DELETE("Address delete"),
    BANNER_VIEW("Banner view"),
    BANNER_CLICK("Banner click"),
    CODE_RESEND("Code resend"),
    LOGIN_SUCCESS("Login success"),
    LOGIN_ERROR("Login error"),
    LOGOUT_SUCCESS("Logout success"),
    PROFILE_ORDER_REPEAT("Profile order repeat"),
    BRAND_CATEGORY_VIEW("Brand category view"),
    SCROLL("Scroll"),
    CLICK("Click"),
    DISH_ADD_TO_CART("Dish add to cart"),
    DISH_REMOVE_FROM_CART("Dish remove from cart"),
    DELIVERY_TYPE_CHANGE("Delivery type change"),
    DELIVERY_TIME_CHANGE("Delivery time change"),
    SHOW_CATEGORY_TAP("Show category tap"),
    PICKUP_RESTAURANT_CHANGE("Pickup restaurant change"),
    CHECKOUT_PAYMENT_METHOD_CHANGE("Checkout payment method change"),
    CASHBACK_AMOUNT("Cashback amount"),
    DISCOUNT_ACTIVATE("Discount activate"),
    /**
     * The string adds an app suffix that the constant name lacks, and CHECKOUT_ERROR below does
     * the same.
     */
    CHECKOUT_SUCCESS("Checkout success app"),
    CHECKOUT_ERROR("Checkout error app"),
    /**
     * MAP, TYPE and PREVIOUS_ADDRESS_LIST use lowercase strings, one with underscores, unlike the
     * capitalised, spaced strings of most other entries.
     */
    MAP("map"),
    TYPE("type"),
    PREVIOUS_ADDRESS_LIST("previous_address_list"),
    CHAT_CLICK("Chat click"),
    PHONE_CALL_CLICK("Phone call click"),
    SEND_EMAIL_CLICK("Send email click"),
    SEARCH_TAP("Search tap"),
    SEARCH_ACTION("Search action"),
    SEARCH_RESULT("Search result"),
    PROFILE_PAYMENT_METHOD_CHANGE("Profile payment method change"),
    PROFILE_PHOTO_EDIT("Profile photo edit"),
    /**
     * These two hold Cyrillic text rather than English, so any comparison against them needs the
     * exact Unicode string.
     */
    PROFILE_SOURCE_CAMERA("Камера"),
    PROFILE_SOURCE_GALLERY("Устройство"),
    PROFILE_INFO_SAVE("Profile info save"),
    CANCEL_ORDER_BUTTON_CLICK("Cancel order button click"),
    SUPPORT_BUTTON_CLICK("Support button click"),
    GEO_REQUEST_VIEW("Geo request view"),
    DISH_FAVORITE_ADD("Dish favorite add"),
    DISH_FAVORITE_REMOVE("Dish favorite remove"),
    PROMO_BUTTON_CLICK("Promo button click"),
    CART_CLEAR("Cart clear"),
    PUSH_GET("Push get"),
    PUSH_OPEN("Push open"),
    ABOUT_DELIVERY_CLICK("About delivery click"),
    ABOUT_SERVICE_CLICK("About service click"),
    RESTAURANT_PREVIEW_VIEW("Restaurant preview view"),
    CONTACT_WIDGET_CLICK("Contact widget click"),
    CONTACT_BUTTON_CLICK("Contact button click"),
    /**
     * CallUs has no space between its words, unlike every other multi-word string in this enum.
     */
    CONTACT_TYPE_CALL_US("CallUs"),
    FEEDBACK_PROMPT_OPEN("Feedback prompt open"),
    FEEDBACK_PROMPT_VIEW("Feedback prompt view"),
    FEEDBACK_PROMPT_SKIP("Feedback prompt skip"),
    FEEDBACK_RATING_CLICK("Feedback rating click"),
    FEEDBACK_CATEGORY_SELECT("Feedback category select"),
    FEEDBACK_REVIEW_EDIT("Feedback review edit"),
    DISH_CARD_VIEW("Dish card view"),
    RECOMMENDED_DISH_VIEW("Recommended dish view"),
    REFERRAL_PROPOSAL_SHOW("Referral proposal show"),
    REFERRAL_PROMO_SHARE("Referral promo share"),
    ADDRESS_CONFIRMATION_SHOW("Address confirmation popup show"),
    ADDRESS_CONFIRMATION_CHANGE_CLICK("Address confirmation popup change"),
    PROMO_CODE_COPY("Promo code copy"),
    STOP_LIST_DISH_VIEW("Stop list dish view"),
    MAIN_SCREEN_ADDED_EMAIL("Main screen added email"),
    INGREDIENT_CHANGED("Ingredient changed"),
    RECOMMEND_SELF_DELIVERY_VIEW("Recommend self delivery view"),
    RECOMMEND_SELF_DELIVERY_CLICK("Recommend self delivery click"),
    FAST_REPEAT_ORDER("Fast repeat order"),
    MAIN_SCREEN_CART_CLICK("Main screen cart click"),
    AGE_RESTRICTED_POPUP_SHOW("Age restricted popup show"),
    /**
     * The string drops the word click, although both the constant name and DECLINE_AGE_CLICK keep
     * it.
     */
    CONFIRM_AGE_CLICK("Confirm age"),
    DECLINE_AGE_CLICK("Decline age click"),
    CAPTCHA_VIEW("Captcha view"),
    /**
     * Both card payment entries map to Payment Page strings whose wording differs from their
     * constant names.
     */
    CARD_PAYMENT_START("Payment Page View"),
    CARD_PAYMENT_FINISH("Payment Page End"),
    SUBSCRIBE_BUTTON_CLICK("Subscribe button click"),
    SUBSCRIBE_CANCEL_BUTTON_CLICK("Subscription cancel button click"),
    /**
     * The trailing comma after the last entry lets new constants be appended without editing this
     * line.
     */
    SUBSCRIBE_RENEW_BUTTON_CLICK("Subscription renew button click"),
}
