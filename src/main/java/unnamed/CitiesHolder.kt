/*
 * A view model that holds a cities repository and adds no behaviour.
 */
package unnamed

class CitiesHolder(private val citiesRepository: CitiesRepository)
    : BaseViewModel(){

}
