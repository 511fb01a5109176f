package ru.dgis.sdk.map

import kotlin.collections.Map

/**
 * A tagged union. The index byte records which constructor built the value: 0 for empty through 7
 * for a map. Each accessor checks the tag before casting.
 */
class AttributeValue
    /**
     * The primary constructor is private, so a payload and its tag can only be paired by the typed
     * constructors below.
     */
    private constructor(val value: Any, private val index: Byte) {
    /// Пустое значение
    constructor() : this(Unit, 0)
    /// Логическое значение
    constructor(bool: Boolean) : this(bool, 1)
    /// Вещественное число
    constructor(number: Double) : this(number, 2)
    /// Целое число
    constructor(integer: Long) : this(integer, 3)
    /// Строка
    constructor(string: String) : this(string, 4)
    /// Набор бинарных данных
    constructor(data: ByteArray) : this(data, 5)
    /// Массив
    constructor(array: List<AttributeValue>) : this(array, 6)
    /// Ключ-значение
    constructor(item: Map<String, AttributeValue>) : this(item, 7)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeValue) return false

        // Comparing tags first keeps values of different kinds unequal.
        if (index != other.index) return false
        // ByteArray equality is by reference, so two data values holding identical bytes compare
        // unequal.
        if (value != other.value) return false

        return true
    }

    /// Получить массив, или null, если значение не является массивом
    val asArray: List<AttributeValue>? get() = if (index == 6.toByte()) value as List<AttributeValue> else null
    /// Получить логическое значение, или null, если значение не является логическим
    val asBoolean: Boolean? get() = if (index == 1.toByte()) value as Boolean else null
    /// Получить бинарное значение, или null, если значение не является бинарниым
    val asData: ByteArray? get() = if (index == 5.toByte()) value as ByteArray else null
    /// Получить целочисленное значение, или null, если значение не является целочисленным
    val asInteger: Long? get() = if (index == 3.toByte()) value as Long else null
    /// Получить вещественное значение, или null, если значение не является вещественным
    val asNumber: Double? get() = if (index == 2.toByte()) value as Double else null
    /// Получить объект, или null, если значение не является объектом
    val asObject: Map<String, AttributeValue>? get() = if (index == 7.toByte()) value as Map<String, AttributeValue> else null
    /// Получить строковое значение, или null, если значение не является строковым
    val asString: String? get() = if (index == 4.toByte()) value as String else null

    override fun hashCode(): Int {
        // Example: the integer 5 hashes to 3*31 + 5 = 98.
        var result = index.times(31)
        result += value?.hashCode() ?: 0
        return result
    }

    /// Проверить, является ли значение массивом
    val isArray: Boolean get() = index == 6.toByte()
    /// Проверить, является ли значение логическим
    val isBoolean: Boolean get() = index == 1.toByte()
    /// Проверить, является ли значение бинарным
    val isData: Boolean get() = index == 5.toByte()
    /// Проверить, является ли значение пустым
    val isEmpty: Boolean get() = index == 0.toByte()
    /// Проверить, является ли значение целочисленным
    val isInteger: Boolean get() = index == 3.toByte()
    /// Проверить, является ли значение вещественным
    val isNumber: Boolean get() = index == 2.toByte()
    /// Проверить, является ли значение объектом
    val isObject: Boolean get() = index == 7.toByte()
    /// Проверить, является ли значение строковым
    val isString: Boolean get() = index == 4.toByte()

    /// Обработать все варианты значений
    fun <T> match(
        empty: () -> T,
        boolean: (bool: Boolean) -> T,
        number: (number: Double) -> T,
        integer: (integer: Long) -> T,
        string: (string: String) -> T,
        data: (data: ByteArray) -> T,
        array: (array: List<AttributeValue>) -> T,
        item: (item: Map<String, AttributeValue>) -> T
    ): T {return when (index.toInt()) {
        // These branch numbers must match the tags assigned by the constructors. Any other tag
        // throws.
        0 -> empty()
        1 -> boolean(value as Boolean)
        2 -> number(value as Double)
        3 -> integer(value as Long)
        4 -> string(value as String)
        5 -> data(value as ByteArray)
        6 -> array(value as List<AttributeValue>)
        7 -> item(value as Map<String, AttributeValue>)
        else -> throw RuntimeException("Invalid variant index")
    }

    }

    // Only the payload is printed. The empty value shows as AttributeValue(kotlin.Unit), and a
    // byte array shows its identity rather than its bytes.
    override fun toString(): String {
        return "AttributeValue($value)"
    }

    companion object
}
