/*
 * Suspends while emitting the given brand model into the view model's brandFlow, so it returns
 * only once the flow has taken the value.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BrandModel

suspend fun loadBrand(viewModel: LoadingViewModel, modelCollection: BrandModel){
    viewModel.brandFlow.emit(modelCollection)
}
