/*
 * Content marker carrying a ServerException, printed as Error(error=...).
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.ServerException

data class ErrorState(val error: ServerException) : ContentMarker {
    override fun toString(): String = "Error(error=$error)"
}
