/*
 * Supplies the digits of the phone number for the selected phone mask. Two lazily created stores
 * are obtained through this class's `KoinComponent` instance, with synchronized initialization.
 * `extractPhoneDigits` reads the selected id and the mask list from the first store and the typed
 * input from the second. It then returns only the digit characters, or null at any missing step.
 */
package unnamed;

import com.dorsaza.tanuki.new_architercture.domain.network.models.PhoneMaskResponse;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class PhoneMaskDigits implements KoinComponent {

    public static final Object phoneMaskLazy;
    public static final Object maskSettingsLazy;

    static {
        // One instance serves as the `KoinComponent` for both lazies; the factory indices 6 and 7
        // select what each lazy builds.
        PhoneMaskDigits instance = new PhoneMaskDigits();
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        phoneMaskLazy = LazyKt.lazy(mode, new LazyInitializerFactory(instance, 6));
        maskSettingsLazy = LazyKt.lazy(mode, new LazyInitializerFactory(instance, 7));
    }

    /**
     * Uses the first mask whose non-null id equals the selected number. No match, a null phone
     * code, or `StringsKt.H` holding for the result each give null.
     */
    public static String extractPhoneDigits() {
        final int selected = ((Number) ((CheckoutStore)((PhoneMaskProvider)((LazyHolder)phoneMaskLazy).getValue())).selectedAddressIndexFlow.getValue()).intValue();
        final Iterator iterator = ((Iterable)((CheckoutStore)((PhoneMaskProvider)((LazyHolder)phoneMaskLazy).getValue())).couponStateFlow.getValue()).iterator();

        while (iterator.hasNext()) {
            Object target = iterator.next();
            final PhoneMaskResponse mask = (PhoneMaskResponse) target;
            final Integer id = mask.getId();
            // Masks with a null id never match, even when the selected value is 0.
            if (id != null && id.intValue() == selected) {
                PhoneMaskResponse response = (PhoneMaskResponse) target;
                // The mask's phone code is combined with the current input value through
                // `Texts.concat` before filtering.
                if (response != null) {
                    String phoneCode = response.getPhoneCode();

                    if (phoneCode != null) {
                        phoneCode = Texts.concat(phoneCode, (String) ((CheckoutStore)((AuthSessionStore)((LazyHolder)maskSettingsLazy).getValue())).phoneInputFlow.getValue());
                        StringBuilder builder = new StringBuilder();
                        int i = 0;
                        // Keeps only characters for which `Character.isDigit` is true, so "+7
                        // (912)" yields "7912"; non-ASCII digits also pass.
                        for (int length = phoneCode.length(); i < length; ++i) {
                            char charAt = phoneCode.charAt(i);
                            if (Character.isDigit(charAt)) {
                                builder.append(charAt);
                            }
                        }

                        String digits = builder.toString();
                        // The filtered string is returned unless `StringsKt.H` reports true for
                        // it, in which case null is returned.
                        return StringsKt.H(digits) ? null : digits;
                    }
                }

                // A matching mask without a phone code ends the search here instead of trying
                // later masks.
                return null;
            }
        }

        return null;
    }

    @Override
    public final Koin getKoin() {
        return ChannelUtils.getKoinApplication();
    }
}
