/*
 * Bundles many unrelated zero-argument lambdas into one Function0: kind picks the body that invoke
 * runs, and owner and provider carry that body's two captured values. Most branches obtain a view
 * model. They take a ViewModelStore from a producer, take the default creation extras and a
 * fragment scope from the host fragment or dialog, and pass these with the target class to
 * obtainViewModel. The other branches forward a call to a held callback, listener or validator,
 * build an error transformer, resolve a dependency, read JSON from a cursor, queue an event and
 * post a background task, or fetch a video player. The captured values must have the types the
 * chosen branch casts to, or invoke throws ClassCastException.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import cloud.mindbox.mobile_sdk.models.Event
import com.dorsaza.tanuki.new_architercture.cities.view.CitiesFragment
import com.dorsaza.tanuki.ui.bottomsheetdialog.photo_dialog.ChoosePhotoDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.DeleteAddressDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.DeleteFamilyMemberDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.FamilyMemberErrorDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.splash.ChangeBaseUrlDialog
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.brand.BrandQRCodeFragment
import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment
import com.dorsaza.tanuki.ui.onboards.DivKitOnboardsFragment
import com.dorsaza.tanuki.ui.payment.CancelPaymentDialog
import java.nio.charset.StandardCharsets
import org.json.JSONObject

/** Several merged no-argument lambdas; [kind] selects which one [invoke] runs. */
class ViewModelFactory3(
    val owner: Any?,
    val kind: Int,
    val provider: Any?
) : LambdaBase(0), Function0<Any?> {

    /**
     * The chosen body runs again on every call and this class caches nothing, so any
     * single-instance behavior depends on the caller or on obtainViewModel.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 and 1 invoke the producer to get the store owner, while kinds 2 and 3 read the
        // producer's owner property without invoking it. All four take extras and scope from the
        // BrandFragment host.
        0 -> {
            val holder = (provider as FragmentOwnerProducer).invoke() as ViewModelStoreOwner
            val store = holder.viewModelStore
            val host = owner as BrandFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            // The view-model branches below repeat this pattern, and only the producer type, the
            // host type and the view-model class change.
            obtainViewModel(CityMapViewModel::class, store, null, extras, null, scope, null)
        }
        1 -> {
            val holder = (provider as FragmentOwnerProducer).invoke() as ViewModelStoreOwner
            val store = holder.viewModelStore
            val host = owner as BrandFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(ProfileViewModel2::class, store, null, extras, null, scope, null)
        }
        2 -> {
            val pair = provider as FragmentOwnerProducer
            val store = pair.owner.viewModelStore
            val host = owner as BrandFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(DeliveryViewModel::class, store, null, extras, null, scope, null)
        }
        3 -> {
            val pair = provider as FragmentOwnerProducer
            val store = pair.owner.viewModelStore
            val host = owner as BrandFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(LoyaltyViewModel::class, store, null, extras, null, scope, null)
        }
        // ProfileViewModel4 is built by kinds 4, 9, 22 and 25, each against a different host's
        // extras and scope. In the same way, ProfileViewModel2 comes from kinds 1, 14, 19 and 26,
        // and CityMapViewModel from kinds 0 and 13.
        4 -> {
            val supplier = provider as HostOwnerProducer
            val store = (supplier.invoke() as ViewModelStoreOwner).viewModelStore
            val host = owner as BrandQRCodeFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(ProfileViewModel4::class, store, null, extras, null, scope, null)
        }
        // A non-null result from the optional lambda in owner wins, and a null owner skips
        // straight to the fallback. The fallback builds a rect from RectFactory.create with 0L and
        // the converted data when the holder is valid, and returns null otherwise.
        5 -> {
            val res = (owner as Function0<*>?)?.invoke() as CursorRect?
            if (res != null) res
            else {
                val value = provider as ValueHolder
                if (value.isValid()) {
                    RectFactory.create(0L, SizeConverter.convert(value.data))
                } else null
            }
        }
        // Unit is returned explicitly because every branch of the when must yield a value for
        // invoke.
        6 -> {
            val holder = owner as CallbackHolder
            holder.callback.invoke(provider as CallbackItem)
            Unit
        }
        7 -> {
            val pair = provider as PaymentDialogOwnerProducer
            val store = pair.owner.viewModelStore
            val host = owner as CancelPaymentDialog
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(OrderStatusViewModel::class, store, null, extras, null, scope, null)
        }
        // With no external provider, only the default transformer is returned. Otherwise the
        // provider's transformer fills slot 0 and the default fills slot 1 of the composite, so
        // the external one comes first. The pair's first and second values are cast to the error
        // source and context.
        8 -> {
            val value = provider as ValuePair
            val external = owner as TransformerProvider?
            if (external == null) {
                DefaultErrorTransformer(value.first as ErrorSource, value.second as ErrorContext)
            } else {
                val transformers = arrayOfNulls<ErrorTransformer>(2)
                transformers[0] = external.get() as ErrorTransformer
                transformers[1] = DefaultErrorTransformer(value.first as ErrorSource, value.second as ErrorContext)
                CompositeErrorTransformer(transformers, 21)
            }
        }
        9 -> {
            val supplier = provider as BaseUrlOwnerProducer
            val store = (supplier.invoke() as ViewModelStoreOwner).viewModelStore
            val host = owner as ChangeBaseUrlDialog
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(ProfileViewModel4::class, store, null, extras, null, scope, null)
        }
        // Kind 9 invokes its producer for the store owner, while kind 10 reads the producer's
        // owner property. Both use the ChangeBaseUrlDialog host.
        10 -> {
            val pair = provider as BaseUrlOwnerProducer
            val store = pair.owner.viewModelStore
            val host = owner as ChangeBaseUrlDialog
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(UrlViewModel::class, store, null, extras, null, scope, null)
        }
        // The store comes from the producer's owner cast to ChatFragment, so that owner must
        // itself be a ChatFragment.
        11 -> {
            val f = (provider as HostOwnerProducer).owner as ChatFragment
            val store = f.viewModelStore
            val host = owner as ChatFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(ChatViewModel::class, store, null, extras, null, scope, null)
        }
        12 -> {
            val supplier = provider as HostOwnerProducer
            val store = (supplier.invoke() as ViewModelStoreOwner).viewModelStore
            val host = owner as ChoosePhotoDialog
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(TipsViewModel::class, store, null, extras, null, scope, null)
        }
        13 -> {
            val supplier = provider as CitiesOwnerProducer
            val store = (supplier.invoke() as ViewModelStoreOwner).viewModelStore
            val host = owner as CitiesFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(CityMapViewModel::class, store, null, extras, null, scope, null)
        }
        14 -> {
            val supplier = provider as CitiesOwnerProducer
            val store = (supplier.invoke() as ViewModelStoreOwner).viewModelStore
            val host = owner as CitiesFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(ProfileViewModel2::class, store, null, extras, null, scope, null)
        }
        15 -> {
            val f = (provider as CitiesOwnerProducer).owner
            val store = f.viewModelStore
            val host = owner as CitiesFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(CityPickerViewModel::class, store, null, extras, null, scope, null)
        }
        16 -> {
            val pair = provider as QrOwnerProducer
            val store = pair.owner.viewModelStore
            val host = owner as QrFragmentHost
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(QrCodeViewModel::class, store, null, extras, null, scope, null)
        }
        // The insert and its info log sit inside the try, so a RuntimeException from the DAO is
        // logged with the event body instead of reaching the caller, while other throwables still
        // propagate. The background task is posted in both cases, with provider used as its
        // Context.
        17 -> {
            val dbHolder = AppDispatchers
            try {
                val db = AppDispatchers.mindboxDb
                db.eventDao().insert(owner as Event)
                AppLogger.info(dbHolder, "Event ${(owner as Event).eventType.operation} was added to queue")
            } catch (cause: RuntimeException) {
                val message = "Error writing object to the database: ${(owner as Event).body}"
                AppLogger.error(dbHolder, message, cause)
            }
            val queueRequest = EventQueueKey.key
            ContainerAdapter.post(MindboxBackgroundTask(provider as Context, 0))
            Unit
        }
        18 -> {
            val wrapper = owner as ListenerHolder
            val action = wrapper.listener
            action.invoke(provider as ListenerArgs)
            Unit
        }
        19 -> {
            val supplier = provider as AddressOwnerProducer
            val store = (supplier.invoke() as ViewModelStoreOwner).viewModelStore
            val host = owner as DeleteAddressDialog
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(ProfileViewModel2::class, store, null, extras, null, scope, null)
        }
        20 -> {
            val supplier = provider as FamilyOwnerProducer
            val store = (supplier.invoke() as ViewModelStoreOwner).viewModelStore
            val host = owner as DeleteFamilyMemberDialog
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(FamilyMembersViewModel::class, store, null, extras, null, scope, null)
        }
        // This branch does not use a view-model store. It resolves a DeviceFragmentHolder from the
        // fragment's scope, passing provider along as the parameters producer.
        21 -> {
            val host = owner as DeliveryPaymentFragment
            fragmentScope(host).resolve(DeviceFragmentHolder::class, null, provider as PaymentParametersProducer)
        }
        22 -> {
            val supplier = provider as DeliveryOwnerProducer
            val store = (supplier.invoke() as ViewModelStoreOwner).viewModelStore
            val host = owner as DeliveryPaymentFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(ProfileViewModel4::class, store, null, extras, null, scope, null)
        }
        // The click is performed on the View held in provider.
        23 -> {
            val listener = owner as View.OnClickListener
            listener.onClick(provider as View)
            Unit
        }
        // The validator's result is cast to Boolean, so any non-Boolean result throws
        // ClassCastException.
        24 -> {
            val holder = owner as ValidatorHolder
            holder.validator.validate(provider as ValidationInput) as Boolean
        }
        25 -> {
            val supplier = provider as OnboardsOwnerProducer
            val store = (supplier.invoke() as ViewModelStoreOwner).viewModelStore
            val host = owner as DivKitOnboardsFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(ProfileViewModel4::class, store, null, extras, null, scope, null)
        }
        26 -> {
            val supplier = provider as OnboardsOwnerProducer
            val store = (supplier.invoke() as ViewModelStoreOwner).viewModelStore
            val host = owner as DivKitOnboardsFragment
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(ProfileViewModel2::class, store, null, extras, null, scope, null)
        }
        // A closed record is refused with IllegalStateException. Otherwise the raw_json_data
        // column index is looked up through the store, that blob is read, decoded as UTF-8 and
        // parsed, so text that is not a JSON object makes JSONObject throw JSONException.
        27 -> {
            val record = owner as CursorRecord
            if (record.isClosed) {
                throw IllegalStateException("Data no longer valid!")
            } else {
                val cursor = record.cursor
                val index = JsonCursorStore.columnIndex(provider as JsonCursorStore, cursor, "raw_json_data")
                val bytes = cursor.getBlob(index)
                val text = String(bytes, StandardCharsets.UTF_8)
                val json = JSONObject(text)
                json
            }
        }
        // The player lookup runs first. A slot is then added, flagged with whether the resolver id
        // is valid, and the player from the lookup is returned.
        28 -> {
            val source = provider as VideoSlotSource
            val resolver = source.resolverId
            val result = (owner as VideoPlayerCache).getVideoPlayerOrReserve(resolver)
            val valid = source.resolverId.isValid
            source.addSlot(valid)
            result
        }
        else -> {
            val supplier = provider as FamilyErrorOwnerProducer
            val store = (supplier.invoke() as ViewModelStoreOwner).viewModelStore
            val host = owner as FamilyMemberErrorDialog
            val extras = host.defaultViewModelCreationExtras
            val scope = fragmentScope(host)
            obtainViewModel(FamilyMembersViewModel::class, store, null, extras, null, scope, null)
        }
    }
}
