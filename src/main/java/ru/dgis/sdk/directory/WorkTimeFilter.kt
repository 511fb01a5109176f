package ru.dgis.sdk.directory

import ru.dgis.sdk.WeekTime

/**
 * Класс с параметрами поиска
 */
class WorkTimeFilter private constructor(
    val value: Any?,
    // 0 — WeekTime, 1 — IsOpenNow
    private val index: Byte
) {
    /**
     * Признак того, что организация работает в определенный день недели и время.
     */
    constructor(workTime: WeekTime) : this(workTime, 0)

    /**
     * Признак того, что учреждение работает прямо сейчас.
     */
    constructor(isOpenNow: IsOpenNow) : this(isOpenNow, 1)

    /**
     * Хелпер для вызова одного из методов в зависимости от варианта типа
     * @param workTime лямбда, которая будет использована в случае если тип является [WeekTime]
     * @param isOpenNow лямбда, которая будет использована в случае если тип является [IsOpenNow]
     */
    fun <T> match(
        workTime: (WeekTime) -> T, isOpenNow: (IsOpenNow) -> T
    ): T {
        // Only the two public constructors set index, so it is always 0 or 1 and the cast matches
        // value.
        return when (index) {
            0.toByte() -> workTime(value as WeekTime)
            1.toByte() -> isOpenNow(value as IsOpenNow)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    val isWorkTime: Boolean
        get() = index == 0.toByte()

    val asWorkTime: WeekTime?
        get() = if (index == 0.toByte()) value as WeekTime? else null

    val isIsOpenNow: Boolean
        get() = index == 1.toByte()

    val asIsOpenNow: IsOpenNow?
        get() = if (index == 1.toByte()) value as IsOpenNow? else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkTimeFilter) return false
        // Index is compared too, so filters holding different variants are never equal.
        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        // Index times 31 plus value's hash; for example, index 1 with a null value gives 31.
        return index * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Prints only the wrapped value; the variant shows through the value's own text.
        return "WorkTimeFilter($value)"
    }

    companion object
}
