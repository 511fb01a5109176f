/*
 * BaseViewModel that only exposes its SessionStore and Resources as properties.
 */
package unnamed

import android.content.res.Resources

class RepositoryViewModel(val repository: SessionStore, val resources: Resources) : BaseViewModel() {
}
