/*
 * Turns onboarding network results into view model updates, with stateId choosing how the payload
 * is read. State 0 reads a JSON payload: it posts the status and then the parsed object to
 * loginState. Any other state maps a list of responses to OnBoardModel items and posts the status
 * and then the list. Errors in either state post EMPTY.
 */
package unnamed

import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.OnBoardModel
import com.dorsaza.tanuki.core.model.OnBoardingStatus
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.OnBoardResponse
import org.json.JSONObject
import timber.log.Timber

class OnBoardResultHandler(
    val viewModel: OnBoardingViewModel,
    val stateId: Int,
) : Function1<Result<*>, Unit> {
    override operator fun invoke(result: Result<*>) {
        // State 0 expects a JsonPayload in data; any other state expects an Iterable of
        // OnBoardResponse.
        when (stateId) {
            0 -> {
                when (result) {
                    is Result.Success -> {
                        val resultString = (result.data as JsonPayload).toString()
                        // Only the text length decides the status: an empty string gives EMPTY,
                        // and any text, even "{}", gives FILLED.
                        val status =
                            if (resultString.isEmpty()) {
                                OnBoardingStatus.EMPTY
                            } else {
                                OnBoardingStatus.FILLED
                            }
                        viewModel.onBoardingStatus.postValue(status)
                        val object1 = JSONObject(resultString)
                        viewModel.loginState.postValue(object1)
                    }
                    is Result.Error -> {
                        // A 404 posts EMPTY without logging, so a missing onboarding is not
                        // treated as a fault. Any other code is logged through Timber and also
                        // ends in EMPTY.
                        if (result.code == 404) {
                            viewModel.onBoardingStatus.postValue(OnBoardingStatus.EMPTY)
                        } else {
                            Timber.e(result.error)
                            viewModel.onBoardingStatus.postValue(OnBoardingStatus.EMPTY)
                        }
                    }
                }
            }
            else -> {
                when (result) {
                    is Result.Success -> {
                        @Suppress("UNCHECKED_CAST")
                        val onBoardModelList =
                            (result.data as Iterable<OnBoardResponse>).map { onBoardResponse: OnBoardResponse ->
                                OnBoardModel(
                                    id = onBoardResponse.id,
                                    title = onBoardResponse.title,
                                    body = onBoardResponse.body,
                                    image =
                                        onBoardResponse.image?.let { FileModel(it.type, it.path) },
                                )
                            }
                        // For example, zero responses post EMPTY and three post FILLED.
                        if (onBoardModelList.isEmpty()) {
                            viewModel.onBoardingStatus.postValue(OnBoardingStatus.EMPTY)
                        } else {
                            viewModel.onBoardingStatus.postValue(OnBoardingStatus.FILLED)
                        }
                        // The list is posted even when it is empty, right after the status.
                        viewModel.onBoardingState.postValue(onBoardModelList)
                    }
                    is Result.Error -> {
                        // Same handling as in state 0: a 404 is quiet, and other codes are logged;
                        // both post EMPTY.
                        if (result.code == 404) {
                            viewModel.onBoardingStatus.postValue(OnBoardingStatus.EMPTY)
                        } else {
                            Timber.e(result.error)
                            viewModel.onBoardingStatus.postValue(OnBoardingStatus.EMPTY)
                        }
                    }
                }
            }
        }
    }
}
