package ru.dgis.sdk

/** Согласие пользователя на использование персональных данных. */
public enum class PersonalDataCollectionConsent(val value: Int) {
    /** Согласие получено от пользователя. */
    GRANTED(0),
    /** Пользователь не дал согласие. */
    DENIED(1),
    ;

    /**
     * The empty companion lets extension functions be declared on this type.
     */
    public companion object
}
