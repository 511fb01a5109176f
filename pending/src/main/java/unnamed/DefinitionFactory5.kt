/*
 * Turns an integer case index into one newly constructed object. Each branch calls a single
 * constructor and fills every argument with scope.get, keyed only by class and with both other
 * arguments null. Many arguments are types that other branches of this same when construct, so
 * building one case can depend on another: case 16 needs cases 18 to 22, and case 24 needs cases
 * 19 and 27. The return type is Any, so callers must cast to the type their index selects, and the
 * index and that cast must agree.
 */
package unnamed

import android.content.Context
import com.dorsaza.tanuki.data.database.TanukiDatabase
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.ApiCaptchaInterface

// Builds one dependency definition; caseIndex selects which one
class DefinitionFactory5(val caseIndex: Int) : Function2<ViewModelCreationScope, DefinitionParameters, Any> {
    /**
     * The parameters argument is never read, so the result depends only on caseIndex and what
     * scope supplies.
     */
    override fun invoke(scope: ViewModelCreationScope, parameters: DefinitionParameters): Any {
        // Any caseIndex outside 0 to 28, negatives included, falls to else and builds
        // RestaurantSearchViewModel, so a wrong index yields a wrong type rather than an error.
        return when (caseIndex) {
            // QuizAnswerSubmitter takes only QuizRepository, a type no branch of this when
            // constructs.
            0 -> QuizAnswerSubmitter(scope.get(QuizRepository::class, null, null))
            // AppPreferences is built from Context alone and is passed on by cases 5, 9, 25 and
            // 27.
            1 -> AppPreferences(scope.get(Context::class, null, null))
            // CryptoManager, like case 1, needs only Context, so the two cases differ only in the
            // type they return.
            2 -> CryptoManager(scope.get(Context::class, null, null))
            // Arguments are positional, so this order must follow the ProductUiState constructor.
            // ErrorMapper and TimeProvider here are the types built by cases 12 and 14.
            3 -> ProductUiState(
                scope.get(BrandRepository::class, null, null),
                scope.get(AddressRepository::class, null, null),
                scope.get(CityPreferences::class, null, null),
                scope.get(AnalyticsTracker3::class, null, null),
                scope.get(ConfigRepository::class, null, null),
                scope.get(PermissionProvider::class, null, null),
                scope.get(AnalyticsWrapper::class, null, null),
                scope.get(SettingsStoreHolder::class, null, null),
                scope.get(BasketSessionStore::class, null, null),
                scope.get(AnalyticsReporter::class, null, null),
                scope.get(BrandCache::class, null, null),
                scope.get(NearbyBrandsFetcher::class, null, null),
                scope.get(ProfileRepository::class, null, null),
                scope.get(FiltersRepository::class, null, null),
                scope.get(ConnectionRepository::class, null, null),
                scope.get(ErrorMapper::class, null, null),
                scope.get(TimeProvider::class, null, null),
                scope.get(RestaurantMapActions::class, null, null)
            )
            // DeviceParamsSource here is the type built by case 28.
            4 -> QrCodeViewModel(
                scope.get(SettingsStoreHolder::class, null, null),
                scope.get(DeviceParamsSource::class, null, null),
                scope.get(NetworkConfig::class, null, null),
                scope.get(SettingsHolder::class, null, null),
                scope.get(QrCodeSessionStore::class, null, null)
            )
            // BrandRepository is requested twice, for two separate constructor slots. Dropping
            // either request shifts every later argument out of place.
            5 -> BasketMenuViewModel(
                scope.get(ApiRepository2::class, null, null),
                scope.get(PromoRepository::class, null, null),
                scope.get(BrandRepository::class, null, null),
                scope.get(ConnectivityStore::class, null, null),
                scope.get(MarkerInterface::class, null, null),
                scope.get(ProductRepository::class, null, null),
                scope.get(ImageLoader5::class, null, null),
                scope.get(CityHolder::class, null, null),
                scope.get(UserAddressRepository::class, null, null),
                scope.get(ProfileRepository::class, null, null),
                scope.get(SettingsViewModel::class, null, null),
                scope.get(AddressRepository::class, null, null),
                scope.get(CityPreferences::class, null, null),
                scope.get(AnalyticsWrapper::class, null, null),
                scope.get(MenuSessionStore::class, null, null),
                scope.get(BasketUseCases::class, null, null),
                scope.get(RestaurantMapActions::class, null, null),
                scope.get(AnalyticsReporter::class, null, null),
                scope.get(DeviceParamsViewModel::class, null, null),
                scope.get(BrandRepository::class, null, null),
                scope.get(AppPreferences::class, null, null),
                scope.get(LoadMenuUseCase::class, null, null),
                scope.get(BrandMenuLoader2::class, null, null),
                scope.get(BannerCityFetcher::class, null, null),
                scope.get(BannerFetcher::class, null, null),
                scope.get(LoadFavoritesUseCase::class, null, null),
                scope.get(FavoriteToggler::class, null, null),
                scope.get(PromoCityLoader::class, null, null),
                scope.get(LoadFavouritesCategoryUseCase::class, null, null),
                scope.get(CartAnalyticsTracker::class, null, null),
                scope.get(BasketClearer::class, null, null),
                scope.get(BasketCheckout::class, null, null),
                scope.get(CheckoutService::class, null, null),
                scope.get(CreateRestaurantOrderUseCase::class, null, null),
                scope.get(CompleteOrderUseCase::class, null, null),
                scope.get(SettingsStoreHolder::class, null, null)
            )
            // SettingsStoreHolder is also requested by cases 3, 4, 5 and 25. ConfigReader and
            // AuthInteractor come from scope and are built by no case here.
            6 -> OnBoardingViewModel(
                scope.get(ConfigReader::class, null, null),
                scope.get(AuthInteractor::class, null, null),
                scope.get(SettingsStoreHolder::class, null, null)
            )
            // RestaurantMapActions is shared with cases 3 and 5, and RestaurantsRepository is
            // shared with the else branch. The four arguments must stay in constructor order.
            7 -> RestaurantViewModel(
                scope.get(RestaurantsRepository::class, null, null),
                scope.get(BrandRepository::class, null, null),
                scope.get(AnalyticsWrapper::class, null, null),
                scope.get(RestaurantMapActions::class, null, null)
            )
            // None of these six argument types is built by this factory. TokenStore is also
            // requested by case 15.
            8 -> ServerSelectionViewModel(
                scope.get(ConfigState::class, null, null),
                scope.get(ProfileRepository::class, null, null),
                scope.get(DeviceParamsHolder::class, null, null),
                scope.get(TokenStore::class, null, null),
                scope.get(NetworkMonitor::class, null, null),
                scope.get(PaymentStore::class, null, null)
            )
            // AppPreferences comes from case 1. ApiInterface, from the network package, is also
            // requested by cases 10, 11, 24, 25, 27 and 28.
            9 -> BasketSettingsViewModel(scope.get(AppPreferences::class, null, null), scope.get(ApiInterface::class, null, null), scope.get(BasketSessionStore::class, null, null))
            // ServerConfig is built from ApiInterface alone and needs no other case.
            10 -> ServerConfig(scope.get(ApiInterface::class, null, null))
            // TanukiDatabase is also requested by case 25, and RestaurantStoreHolder by the else
            // branch. Calling invoke with caseIndex 11 returns a RestaurantState built from these
            // four lookups.
            11 -> RestaurantState(
                scope.get(TanukiDatabase::class, null, null),
                scope.get(CityPreferences::class, null, null),
                scope.get(ApiInterface::class, null, null),
                scope.get(RestaurantStoreHolder::class, null, null)
            )
            // ErrorMapper and TimeProvider take no dependencies, so these cases need nothing from
            // scope.
            12 -> ErrorMapper()
            // CaptchaRepository is the only case that asks for ApiCaptchaInterface rather than
            // ApiInterface.
            13 -> CaptchaRepository(scope.get(ApiCaptchaInterface::class, null, null))
            // Because every branch runs a constructor, invoke with caseIndex 14 returns a new
            // TimeProvider on each call.
            14 -> TimeProvider()
            // ContactsSource and ContactsMapper come from scope and are built by no case here.
            // TokenStore is shared with case 8.
            15 -> ContactsViewModel(scope.get(ContactsSource::class, null, null), scope.get(TokenStore::class, null, null), scope.get(ContactsMapper::class, null, null))
            // All five dependencies are types this factory builds in cases 18 to 22.
            16 -> BasketInteractor(scope.get(BasketFiller::class, null, null), scope.get(BasketBrandSync::class, null, null), scope.get(ProductAmountUpdater::class, null, null), scope.get(BrandMenuLoader::class, null, null), scope.get(GetLastBasketUseCase::class, null, null))
            // RestaurantSearchViewModel is the type the else branch builds, so this case depends
            // on the fallback.
            17 -> RestaurantMapUseCases(scope.get(RestaurantSearchViewModel::class, null, null), scope.get(RestaurantSelector::class, null, null), scope.get(RestaurantsFetcher::class, null, null), scope.get(RestaurantSelector2::class, null, null), scope.get(UnSelectRestaurantOnMapUseCase::class, null, null))
            // BasketBrandSync needs ProductAmountUpdater from case 22. BasketFiller and
            // BasketInteractor need BasketBrandSync, so it must not come to depend on either of
            // them, or the dependencies would form a cycle.
            18 -> BasketBrandSync(
                scope.get(BrandRepository::class, null, null),
                scope.get(CityHolder::class, null, null),
                scope.get(ConnectivityStore::class, null, null),
                scope.get(AnalyticsWrapper::class, null, null),
                scope.get(ProductAmountUpdater::class, null, null),
                scope.get(MenuSessionStore::class, null, null)
            )
            // BasketRepository is also requested by case 21. The GetLastBasketUseCase built here
            // is consumed by cases 16 and 24.
            19 -> GetLastBasketUseCase(scope.get(BasketRepository::class, null, null))
            // Case 16 requests this type. Case 5 asks for BrandMenuLoader2 instead, which is a
            // different class key, so this branch does not satisfy that lookup.
            20 -> BrandMenuLoader(scope.get(BrandRepository::class, null, null), scope.get(CityHolder::class, null, null), scope.get(UserAddressRepository::class, null, null), scope.get(ConnectivityStore::class, null, null))
            // BasketFiller shares the BasketBrandSync dependency with BasketInteractor in case 16.
            21 -> BasketFiller(scope.get(BasketRepository::class, null, null), scope.get(BrandRepository::class, null, null), scope.get(BasketBrandSync::class, null, null), scope.get(AddressRepository::class, null, null))
            // Cases 16 and 18 request this type. Because case 18 also asks for MenuSessionStore
            // directly, BasketBrandSync reaches MenuSessionStore both directly and through this
            // object.
            22 -> ProductAmountUpdater(scope.get(MenuSessionStore::class, null, null))
            // AuthSessionStore is also requested by case 27. No other case in this when asks for
            // CheckAuthTokenUseCase.
            23 -> CheckAuthTokenUseCase(scope.get(ProfileRepository::class, null, null), scope.get(AuthSessionStore::class, null, null))
            // Needs LoginPhoneSubmitter from case 27 and GetLastBasketUseCase from case 19.
            24 -> AuthFlowHolder(
                scope.get(SessionStore::class, null, null),
                scope.get(ProfileRepository::class, null, null),
                scope.get(ApiInterface::class, null, null),
                scope.get(GetLastBasketUseCase::class, null, null),
                scope.get(AuthSessionHolder::class, null, null),
                scope.get(LoginPhoneSubmitter::class, null, null),
                scope.get(AnalyticsWrapper::class, null, null),
                scope.get(ProfileSessionStore::class, null, null),
                scope.get(AuthTokenStore::class, null, null)
            )
            // Combines AppPreferences from case 1 with TanukiDatabase, which case 11 also uses.
            // The five arguments must follow the AutoPromoRepository constructor order.
            25 -> AutoPromoRepository(
                scope.get(AppPreferences::class, null, null),
                scope.get(TanukiDatabase::class, null, null),
                scope.get(CityPreferences::class, null, null),
                scope.get(ApiInterface::class, null, null),
                scope.get(SettingsStoreHolder::class, null, null)
            )
            // PermissionsManager is a separate class key from the PermissionProvider requested in
            // case 3, so one lookup does not satisfy the other.
            26 -> PermissionsProfileSync(
                scope.get(PermissionsManager::class, null, null),
                scope.get(AnalyticsReporter::class, null, null),
                scope.get(ProfileRepository::class, null, null)
            )
            // Case 24 requests this type, and this one requests AppPreferences from case 1. It
            // does not ask for AuthFlowHolder, and adding that would close a cycle with case 24.
            27 -> LoginPhoneSubmitter(
                scope.get(RepositoryViewModel::class, null, null),
                scope.get(MarkerInterface::class, null, null),
                scope.get(CityPreferences::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
                scope.get(AppPreferences::class, null, null),
                scope.get(ApiInterface::class, null, null)
            )
            // Case 4 requests both DeviceParamsSource and NetworkConfig, so QrCodeViewModel
            // reaches NetworkConfig directly and also through this object. PhoneMaskUseCase is
            // built by no case here.
            28 -> DeviceParamsSource(scope.get(ApiInterface::class, null, null), scope.get(NetworkConfig::class, null, null), scope.get(PhoneMaskUseCase::class, null, null))
            else -> RestaurantSearchViewModel(scope.get(CityPreferences::class, null, null), scope.get(BrandRepository::class, null, null), scope.get(RestaurantsRepository::class, null, null), scope.get(RestaurantStoreHolder::class, null, null))
        }
    }
}
