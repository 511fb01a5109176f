/*
 * Follows the building in focus through the indoor manager and publishes its level names and
 * active level index as stateful channels. Each focus change closes the previously held building
 * and stores the new one. It then either publishes names, ids and index, or resets when there is
 * no building or only one level. onLevelClicked writes the chosen index to the building and
 * republishes the value read back from it. close ends the subscription and closes the held
 * building.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.LevelId
import ru.dgis.sdk.MutableStatefulChannel
import ru.dgis.sdk.StatefulChannel

/**
 * Модель для управления контролом эталажа.
 */
class IndoorControlModel(
    indoorManager: IndoorManager,
    markedLevels: Set<LevelId> = emptySet(),
) : AutoCloseable {
    /**
     * Набор отмеченных уровней.
     */
    var markedLevels = markedLevels

    /**
     * Список названий уровней для текущего здания.
     */
    val levelNames: StatefulChannel<List<String>>
        get() = _levelNames
    /**
     * Starts empty, so subscribers see no levels until a multi-level building is focused.
     */
    private val _levelNames = MutableStatefulChannel<List<String>>(emptyList())

    /**
     * Идентификаторы уровней для текущего здания.
     */
    private var _levelIds: List<LevelId> = emptyList()

    /**
     * Индекс активного уровня для текущего здания.
     */
    val activeLevelIndex: StatefulChannel<Int?>
        get() = _activeLevelIndex
    private val _activeLevelIndex = MutableStatefulChannel<Int?>(null)

    private var activeBuilding: IndoorBuilding? = null
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        closeables.add(
            indoorManager.focusedBuildingChannel.connect { newBuilding ->
                fun reset() {
                    _levelIds = emptyList()
                    _levelNames.value = emptyList()
                    _activeLevelIndex.value = null
                }

                // The previous building is closed before being replaced, including when the new
                // value is null.
                activeBuilding?.close()

                activeBuilding = newBuilding

                if (newBuilding == null) {
                    reset()
                } else {
                    val level = newBuilding.levels
                    val levelNames = level.map { it.name }

                    // A building with zero or one level is treated like no building, so the view
                    // gets an empty list and hides.
                    if (levelNames.size <= 1) {
                        reset()
                    } else {
                        // Ids keep the same order as names, so one index addresses both in
                        // isMarkedLevel.
                        _levelIds = level.map { it.id }
                        _levelNames.value = levelNames
                        _activeLevelIndex.value = newBuilding.activeLevelIndex.toInt()
                    }
                }
            },
        )
    }

    override fun close() {
        closeables.forEach {
            it.close()
        }
        closeables.clear()

        activeBuilding?.close()
    }

    /**
     * Проверяет отмечен ли уровень эталажа.
     *
     * @param index индекс уровня.
     */
    fun isMarkedLevel(index: Int): Boolean {
        // An index outside the ids, for example while they are empty, yields false instead of
        // throwing.
        return _levelIds.getOrNull(index)?.let { markedLevels.contains(it) } ?: false
    }

    /**
     * Обрабатывает событие выбора уровня эталажа.
     *
     * @param index индекс уровня для обработки.
     */
    fun onLevelClicked(index: Int) {
        // With no focused building the click is ignored.
        activeBuilding?.let { building ->
            building.activeLevelIndex = index.toLong()
            // Publishes the index read back from the building rather than the clicked one, so the
            // channel reflects what the building holds.
            _activeLevelIndex.value = building.activeLevelIndex.toInt()
        }
    }
}
