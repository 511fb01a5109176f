package com.dorsaza.tanuki.core.model

/**
 * Данные для работы с капчей.
 *
 * @param enabled true, если заполнение капчи обязательно
 * @param url ссылка для получения капчи
 */
data class Captcha(
    val enabled: Boolean,
    val url: String?
)
