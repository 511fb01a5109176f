/*
 * Extension helpers that search a map from nullable Int keys to ItemModel lists for banner
 * sections and promos. The notifier and the link lookup use the given id as a map key, while the
 * section and promo-index lookups scan only the first entry's list. In the first three helpers a
 * null id means no callback or a null result.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ModelState
import com.dorsaza.tanuki.data.network.model.response.NewBannerResponseItem
import com.dorsaza.tanuki.data.network.model.response.PromosItem
import com.dorsaza.tanuki.data.network.model.response.findItemByID
import com.dorsaza.tanuki.data.network.model.response.findItemByIDPromosModel
import com.dorsaza.tanuki.data.network.model.response.getLinkID

object BannerMapUtils {

    @JvmStatic
    inline fun Map<Int?, List<ItemModel>>.notifyModelState(
        userID: Int?,
        function: (ModelState) -> Unit
    ) {
        // A null userID calls function neither way; a missing key reports Empty and a present list
        // reports Filled with it.
        if (userID == null) return
        this[userID]?.let { function.invoke(ModelState.Filled(it)) } ?: function.invoke(ModelState.Empty)
    }

    // Looks only at the first entry of the map
    @JvmStatic
    fun Map<Int?, List<ItemModel>>.findSectionTitle(userID: Int?) : String? {
        if (userID == null) return null
        // An empty map gives null; the first entry is whichever the map's iteration order yields
        // first.
        val items = entries.firstOrNull()?.value ?: return null
        for (item in items) {
            // The first banner containing userID decides, and its section title may itself be
            // null.
            if (item is NewBannerResponseItem && item.findItemByID(userID) != null) {
                return item.section?.title
            }
        }
        return null
    }

    // Looks only at the first entry of the map
    @JvmStatic
    fun Map<Int?, List<ItemModel>>.findPromoIndexByID(promo: Int?) : Int? {
        if (promo == null) return null
        val items = entries.firstOrNull()?.value ?: return null
        for (item in items) {
            if (item is NewBannerResponseItem) {
                // Banners without the promo are skipped; the first one that has it returns that
                // promo's position in its promos list.
                val promoItem = item.findItemByIDPromosModel(promo) ?: continue
                return item.promos?.indexOf(promoItem)
            }
        }
        return null
    }

    @JvmStatic
    fun Map<Int?, List<ItemModel>>.findPromoIndexByLinkId(promo: Int?, linkID: Int?) : Int? {
        // The index counts only PromosItem elements, e.g. in [banner, promoA, promoB] a match on
        // promoB gives 1; a missing key or no match gives null, and a null linkID matches items
        // whose link id is null.
        return this[promo]?.filterIsInstance<PromosItem>()?.withIndex()?.firstOrNull {
            it.value.getLinkID() == linkID
        }?.index
    }
}
