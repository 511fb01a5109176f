/*
 * Binds a ProductModel to a sauce list row. It fills a missing currency from the current city and
 * loads the thumbnail, or else the image, from the store base URL. It then shows the title, price
 * and weight, sets up the counter and forwards row clicks to listener. The views come from a
 * lazily bound ItemSauceBinding, and the settings and cities holders are injected through Koin.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import com.dorsaza.tanuki.core.model.ProductModel

class SauceViewHolder(
    itemView: View,
    val listener: SauceItemListener,
) : ItemHolderBase(itemView), KoinComponent {

    private val views: ItemSauceBinding by ViewHolderBindingDelegate { holder: SauceViewHolder ->
        ItemSauceBinding.bind(holder.itemView)
    }

    private val settingsHolder by inject<SettingsStoreHolder>()
    private val citiesHolder by inject<CitiesHolder>()

    override fun bind(data: Any?) {

        // The cast throws if data is null or not a ProductModel.
        val item = data as ProductModel

        with(itemView) {
                // The currency is written back into the item's price, so the fallback stays on the
                // model, and it becomes an empty string when the city has none.
                item.price.apply {
                    //Если валюта пустая, подтягиваем её из текущего города
                    currency = item.price.currency.takeUnless { it.isNullOrBlank() }
                        ?: citiesHolder.cityStorage.getCity()?.currency
                        ?: ""
                }

                val imageModel = item.thumbnail?.path ?: item.image?.path

                // Clearing the image first keeps a recycled row from showing the previous picture
                // when this item has no image path.
                views.imageSauce.setImageResource(0)
                if (imageModel != null) views.imageSauce.loadImage(
                    data = "${settingsHolder.store.baseUrl}$imageModel"
                )
                views.title.text = item.title
                views.priceSauce.text = item.price.toString()
                // A null weight shows up as the text null.
                views.weight.text =
                    "${item.weight?.toInt()} ${item.units}"
                val priceLayout = views.priceSauce

                priceLayout.isVisible =
                    item.amount > 0
                views.sauceCounter.apply {
                    setupCard(item)
                    setMinusClickListener {
                        views.sauceCounter.animatorStart()
                    }
                    setPlusClickListener {
                        views.sauceCounter.animatorStart()
                    }
                }

                itemView.setOnClickListener {
                    // The position is read at click time, so it matches the row's current place in
                    // the adapter.
                    listener.invoke(getBindingAdapterPosition(), item)
                }

        }
    }

}
