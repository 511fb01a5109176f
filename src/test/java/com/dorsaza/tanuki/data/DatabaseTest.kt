package com.dorsaza.tanuki.data

import com.dorsaza.tanuki.data.database.TanukiDatabase
import com.dorsaza.tanuki.data.database.dao.MenuDao
import com.dorsaza.tanuki.data.database.entity.CategoryEntity
import com.dorsaza.tanuki.data.database.entity.CategoryWithProducts
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app's Room database as Koin opens it: a brand's menu is written through the DAO and read back. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    @After
    fun stop() {
        GlobalContext.get().get<TanukiDatabase>().close()
        stopKoin()
    }

    /** Room refuses queries on the main thread, as the app's own calls run off it. */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    @Test
    fun brandMenuIsStoredAndReadBackPerBrand() {
        val dao = GlobalContext.get().get<MenuDao>()
        offMain {
            dao.insertCategories(listOf(
                CategoryEntity(12, null, "Роллы", "rolls", "/img/rolls.png", null, 1, 2),
                CategoryEntity(11, null, "Супы", "soups", null, "300 г", 1, 1),
                CategoryEntity(21, null, "Пицца", "pizza", null, null, 2, 1),
            ))
            dao.insertMenu(listOf(CategoryWithProducts(11, 101, "1"), CategoryWithProducts(12, 102, "1"), CategoryWithProducts(21, 201, "2")))
            // The same category and product again replaces the row: (category_id, product_id) is the key.
            dao.insertMenu(listOf(CategoryWithProducts(11, 101, "1")))
        }
        val categories = offMain { dao.getCategories(1) }
        assertEquals(listOf("soups", "rolls"), categories.map { it.alias })
        assertEquals(CategoryEntity(12, null, "Роллы", "rolls", "/img/rolls.png", null, 1, 2), categories[1])
        assertEquals(listOf("101:1", "102:1"), offMain { dao.getMenu("1") }.map { "${it.productId}:${it.brandId}" }.sorted())
        assertTrue(offMain { dao.getMenu("3") }.isEmpty())
    }
}
