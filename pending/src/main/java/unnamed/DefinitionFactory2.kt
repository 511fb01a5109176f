/*
 * One function object serves many callbacks, selected by the integer kind fixed at construction.
 * Kinds 0 to 13 build screen, repository and view-model objects, pulling each constructor
 * dependency from a ViewModelCreationScope. Most later kinds turn a value into a saveable form,
 * usually a list of primitives or of nested values passed through Converters.save with the given
 * ViewState2. Kind 14 counts, kind 15 copies saved values out of a hashed table into a map, and
 * any unmatched kind saves a locale list. Every branch casts both arguments to the types it
 * expects, so callers must pair each kind with matching arguments.
 */
package unnamed

import com.dorsaza.tanuki.data.database.TanukiDatabase
import com.dorsaza.tanuki.data.network.ApiDigitalRestInterface
import com.dorsaza.tanuki.data.network.ApiInterface
import kotlin.coroutines.CoroutineContext

/**
 * The kind is a val read on every call, so one instance always performs the same construction or
 * conversion.
 */
class DefinitionFactory2(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * A wrong argument type for the chosen kind ends in a ClassCastException from the casts at the
     * top of each branch.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Each dependency is looked up by its class, with null for the other two get
                // arguments, and cast to the constructor parameter type; a scope returning a
                // different type makes the cast throw.
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                ScreenNavigator(viewModelCreationScope.get(KClassFactory.of(StateNavigation::class.java), null, null) as StateNavigation)
            }
            1 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                ListPresenter(viewModelCreationScope.get(KClassFactory.of(ApiInterface::class.java), null, null) as ApiInterface)
            }
            2 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                ConfigReader(viewModelCreationScope.get(KClassFactory.of(SettingsStore::class.java), null, null) as SettingsStore, viewModelCreationScope.get(KClassFactory.of(ApiInterface::class.java), null, null) as ApiInterface)
            }
            3 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                OrderState2(viewModelCreationScope.get(KClassFactory.of(ApiInterface::class.java), null, null) as ApiInterface)
            }
            4 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                // Dependencies are resolved in constructor parameter order with one get call per
                // parameter, so the same class can be requested more than once.
                OrderCancellationViewModel(viewModelCreationScope.get(KClassFactory.of(OrderStateHolder::class.java), null, null) as OrderStateHolder, viewModelCreationScope.get(KClassFactory.of(ProfileRepository::class.java), null, null) as ProfileRepository, viewModelCreationScope.get(KClassFactory.of(OrderStateHolder::class.java), null, null) as OrderStateHolder, viewModelCreationScope.get(KClassFactory.of(AnalyticsWrapper::class.java), null, null) as AnalyticsWrapper)
            }
            5 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                PaymentMethodRepository(viewModelCreationScope.get(KClassFactory.of(SettingsStore::class.java), null, null) as SettingsStore, viewModelCreationScope.get(KClassFactory.of(ApiInterface::class.java), null, null) as ApiInterface)
            }
            6 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                PaymentMethodViewModel(viewModelCreationScope.get(KClassFactory.of(PaymentMethodRepository::class.java), null, null) as PaymentMethodRepository, viewModelCreationScope.get(KClassFactory.of(ProfileRepository::class.java), null, null) as ProfileRepository)
            }
            7 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                PaymentRepository(viewModelCreationScope.get(KClassFactory.of(DeviceParams::class.java), null, null) as DeviceParams, viewModelCreationScope.get(KClassFactory.of(ApiInterface::class.java), null, null) as ApiInterface)
            }
            8 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                OrderCheckoutPresenter(viewModelCreationScope.get(KClassFactory.of(PaymentRepository::class.java), null, null) as PaymentRepository, viewModelCreationScope.get(KClassFactory.of(MenuViewModel::class.java), null, null) as MenuViewModel, viewModelCreationScope.get(KClassFactory.of(AnalyticsReporter::class.java), null, null) as AnalyticsReporter, viewModelCreationScope.get(KClassFactory.of(PaymentRepository::class.java), null, null) as PaymentRepository, viewModelCreationScope.get(KClassFactory.of(BrandRepository::class.java), null, null) as BrandRepository, viewModelCreationScope.get(KClassFactory.of(SettingsStore::class.java), null, null) as SettingsStore, viewModelCreationScope.get(KClassFactory.of(CompleteOrderUseCase::class.java), null, null) as CompleteOrderUseCase)
            }
            9 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                ProductViewModel(viewModelCreationScope.get(KClassFactory.of(BrandRepository::class.java), null, null) as BrandRepository, viewModelCreationScope.get(KClassFactory.of(ProductRepository::class.java), null, null) as ProductRepository, viewModelCreationScope.get(KClassFactory.of(AnalyticsWrapper::class.java), null, null) as AnalyticsWrapper, viewModelCreationScope.get(KClassFactory.of(DeviceParams::class.java), null, null) as DeviceParams, viewModelCreationScope.get(KClassFactory.of(RecommendationsLoader::class.java), null, null) as RecommendationsLoader, viewModelCreationScope.get(KClassFactory.of(MenuViewActions::class.java), null, null) as MenuViewActions, viewModelCreationScope.get(KClassFactory.of(MenuRepository::class.java), null, null) as MenuRepository, viewModelCreationScope.get(KClassFactory.of(BrandLoader::class.java), null, null) as BrandLoader)
            }
            10 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                UserState(viewModelCreationScope.get(KClassFactory.of(SettingsStore::class.java), null, null) as SettingsStore, viewModelCreationScope.get(KClassFactory.of(ApiInterface::class.java), null, null) as ApiInterface, viewModelCreationScope.get(KClassFactory.of(ApiDigitalRestInterface::class.java), null, null) as ApiDigitalRestInterface, viewModelCreationScope.get(KClassFactory.of(TanukiDatabase::class.java), null, null) as TanukiDatabase, viewModelCreationScope.get(KClassFactory.of(AuthRepository::class.java), null, null) as AuthRepository)
            }
            11 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                ProfileSync(viewModelCreationScope.get(KClassFactory.of(ProfileRepository::class.java), null, null) as ProfileRepository)
            }
            12 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                RecommendationsLoader(viewModelCreationScope.get(KClassFactory.of(ProductBrandHolder::class.java), null, null) as ProductBrandHolder)
            }
            13 -> {
                val viewModelCreationScope = o as ViewModelCreationScope
                val definitionParameters = o1 as DefinitionParameters
                // StubViewModel takes no constructor arguments, so nothing is requested from the
                // scope.
                StubViewModel()
            }
            14 -> {
                // The element is ignored and the running count is returned plus one, so as a fold
                // starting from 0 the result is the number of elements; three elements give 0, 1,
                // 2, 3.
                val intValue = o as Int
                val element = o1 as CoroutineContext.Element?
                intValue + 1
            }
            15 -> {
                val viewState2 = o as ViewState2?
                val mapUpdate = o1 as MapUpdate
                // The table is read as parallel arrays: keys and values share a slot index, and
                // hashes holds one 64-bit word for each group of eight slots.
                val keyValueMap = mapUpdate.keyValueMap
                val keys = keyValueMap.keys
                val values = keyValueMap.values
                val hashes = keyValueMap.hashes
                // Groups 0 through hashes.size - 2 are visited; with fewer than two words the loop
                // is skipped and only the emptiness check at the end runs.
                val lastGroup = hashes.size - 2
                val map = mapUpdate.map
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = hashes[group]
                        // each byte of a group word marks whether its slot is occupied
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Non-final groups read 8 slots and the final group reads 7, because
                            // (group - lastGroup).inv() ushr 31 is 0 for a negative difference and
                            // 1 when the difference is 0.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A low byte below 128 marks the slot as one to copy; the word
                                // shifts right by 8 after every slot, moving the next slot's byte
                                // into the low position.
                                if ((word and 0xffL) < 128L) {
                                    // Eight slots per group, so group 2, slot 3 gives index 19.
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    val savedValues = (values[index] as StateKey).savedValues()
                                    // An empty saved list deletes the key, so the map keeps only
                                    // keys that have something to restore.
                                    if (savedValues.isEmpty()) {
                                        map.remove(key)
                                    } else {
                                        map.put(key, savedValues)
                                    }
                                }
                                word = word shr 8
                            }
                            // Only the final group yields fewer than 8 slots, so this break ends
                            // the scan right after it.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        // Groups skipped by the mask test also reach this check, so the scan still
                        // stops at the last group.
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                // An empty result map is reported as null rather than as an empty map.
                if (map.isEmpty()) null else map
            }
            16 -> {
                // The second argument is passed through unchanged.
                val viewState2 = o as ViewState2?
                o1
            }
            17 -> {
                val viewState2 = o as ViewState2
                val paramsHolder = o1 as ParamsHolder
                // Saved as a two-item list: the key as it is, then the value converted through
                // paramsValueSaver.
                ThrowingCollectionUtils.asList(arrayOf<Any?>(paramsHolder.key, Converters.save(paramsHolder.value, Converters.paramsValueSaver, viewState2)))
            }
            18 -> {
                // Only the width is kept.
                val viewState2 = o as ViewState2?
                (o1 as MeasuredWidth).width
            }
            19 -> {
                val viewState2 = o as ViewState2?
                val timeStamp = o1 as TimeStamp
                // Seconds first, then nanoseconds.
                ThrowingCollectionUtils.asList(arrayOf(timeStamp.sec, timeStamp.nsec))
            }
            20 -> {
                val viewState2 = o as ViewState2
                val indentSpec = o1 as IndentSpec
                val first = indentSpec.first
                val firstValue = OffsetValue(first)
                val saver = Converters.offsetSaver
                // Both offsets go through the same saver, first before rest.
                ThrowingCollectionUtils.asList(arrayOf<Any?>(Converters.save(firstValue, saver, viewState2), Converters.save(OffsetValue(indentSpec.rest), saver, viewState2)))
            }
            21 -> {
                // Only the numeric weight is kept.
                val viewState2 = o as ViewState2?
                (o1 as FontWeight2).weight
            }
            22 -> {
                val viewState2 = o as ViewState2
                val fontStyle2 = o1 as FontStyle2
                // The italic flag comes first, then the font synthesis saved through its own
                // saver.
                ThrowingCollectionUtils.asList(arrayOf<Any?>(fontStyle2.italic, Converters.save(fontStyle2.fontSynthesis, Converters.fontSynthesisSaver, viewState2)))
            }
            23 -> {
                // Only the priority is kept.
                val viewState2 = o as ViewState2?
                (o1 as SquigglesSpec).squigglesPriority
            }
            24 -> {
                val viewState2 = o as ViewState2
                val list = o1 as List<*>
                // Pre-sized to the input, the output holds one saved entry per RangeItem in the
                // same order; an empty list gives an empty list.
                val arrayList = ArrayList<Any?>(list.size)
                val size = list.size
                for (i in 0 until size) {
                    arrayList.add(Converters.save(list[i] as RangeItem, Converters.rangeItemSaver, viewState2))
                }
                arrayList
            }
            25 -> {
                val viewState2 = o as ViewState2?
                val cursorMath = o1 as CursorMath
                // The high 32 bits come first and the low 32 bits second, so a rawValue of
                // 0x0000000500000003 becomes [5, 3].
                ThrowingCollectionUtils.asList(arrayOf((cursorMath.rawValue shr 32).toInt(), (cursorMath.rawValue and 0xffffffffL).toInt()))
            }
            26 -> {
                val viewState2 = o as ViewState2
                val borderSpan = o1 as BorderSpan
                val leftBorder = borderSpan.leftBorder
                // Three items: the left border saved as a BorderValue, the right border wrapped in
                // CollectorScope and saved, then the width as it is.
                ThrowingCollectionUtils.asList(arrayOf<Any?>(Converters.save(BorderValue(leftBorder), Converters.borderSaver, viewState2), Converters.save(CollectorScope(borderSpan.rightBorder), Converters.collectorScopeSaver, viewState2), borderSpan.width))
            }
            27 -> {
                val viewState2 = o as ViewState2?
                val offsetValue = o1 as OffsetValue?
                val unspecified = OffsetValue.UNSPECIFIED
                // A non-null value equal to UNSPECIFIED is stored as false instead of a list.
                if (offsetValue != null && OffsetValue.equalsPacked(offsetValue.packedValue, unspecified)) {
                    false
                } else {
                    val type = OffsetValue.unpackType(offsetValue!!.packedValue)
                    // Any other value is split into its numeric part and an OffsetType wrapper,
                    // stored in that order.
                    ThrowingCollectionUtils.asList(arrayOf<Any?>(OffsetValue.unpackValue(offsetValue.packedValue), OffsetType(type)))
                }
            }
            28 -> {
                // A value equal to the fixed packed constant below is stored as false; any other
                // becomes two floats reinterpreted from its high and low 32 bits, high first.
                val viewState2 = o as ViewState2?
                val collectorScope = o1 as CollectorScope?
                if (collectorScope != null && CollectorScope.equalsPacked(collectorScope.packedValue, 9205357640488583168L)) {
                    false
                } else {
                    ThrowingCollectionUtils.asList(arrayOf(Float.fromBits((collectorScope!!.packedValue shr 32).toInt()), Float.fromBits((collectorScope.packedValue and 0xffffffffL).toInt())))
                }
            }
            else -> {
                val viewState2 = o as ViewState2
                // Reached for any kind outside 0 to 28; each locale is saved in list order, and an
                // empty list gives an empty list.
                val locales = (o1 as LocaleList2).locales
                val arrayList = ArrayList<Any?>(locales.size)
                val size = locales.size
                for (i in 0 until size) {
                    arrayList.add(Converters.save(locales[i] as LocaleItem, Converters.localeSaver, viewState2))
                }
                arrayList
            }
        }
    }
}
