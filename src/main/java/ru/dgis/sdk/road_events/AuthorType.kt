package ru.dgis.sdk.road_events

/**
 * Тип автора
 */
public enum class AuthorType(val value: Int) {
    /**
     * Анонимный пользователь
     */
    ANONYMOUS(0),

    /**
     * Пользователь самого сервиса
     */
    DOUBLE_GIS(1),

    /**
     * Пользователь другой партнерской компании
     */
    USER(2),

    /**
     * Сообщение от пользователя присланное с аккаунта приложения в котором запущен SDK
     */
    ME(3);

    /**
     * The empty companion lets extension functions be declared on AuthorType itself.
     */
    public companion object {}
}
