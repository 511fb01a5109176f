package unnamed

/**
 * sessionStore must be a StateFlowHolder, or construction throws ClassCastException.
 */
class StartViewModel(
    sessionStore: TokenStore, // Хранилище сессий
    val initializationInteractor: DeviceParamsHolder, // Интерактор для инициализации
    val errorInteractor: ContactsClickHolder, // Интерактор для обработки ошибок
) : BaseViewModel() {

    // Состояние сессии из sessionStore
    val session: CitiesStateReader = (sessionStore as StateFlowHolder).stateFlowA

}
