/*
 * Supplies month names in three spellings for LocalizedNameBase, whose range, step, flags and mask
 * arguments pass through unchanged. getMonthName maps a zero-based index from 0 to 11 onto a name.
 * The spelling depends on the language id of the shared AppAccessor instance, which is read again
 * on every call, so a language change shows on the next lookup. Indexes outside that range return
 * an empty string, while an index inside it throws if the accessor has not been set.
 */
package unnamed;

import android.content.Context;

public final class MonthNameProvider extends LocalizedNameBase {

    public MonthNameProvider(Context context, int minValue, int maxValue, int step, int flags, int mask) {
        super(context, minValue, maxValue, step, flags, mask);
    }

    @Override
    public final String getMonthName(int index) {
        // Index 0 is January and index 11 is December; every valid case repeats the same accessor
        // lookup and three-way choice.
        switch (index) {
            case 0:
                // Read fresh on each call rather than cached, so the result follows the current
                // language.
                AppAccessor ac = AppAccessor.instance;
                if (ac != null) {
                    int lang = ac.getLanguage().id;
                    // Language id 0 selects the Kazakh Cyrillic name, 1 the Russian name, and any
                    // other id the Latin-script spelling; for example, index 2 gives Наурыз, Март
                    // or Mart.
                    if (lang == 0) {
                        return "Қаңтар";
                    }
                    return lang == 1 ? "Январь" : "Yanvar";
                } else {
                    // A null instance means the accessor was not built yet; every valid index
                    // throws IllegalStateException with this message rather than returning a
                    // fallback.
                    throw new IllegalStateException("Init accessor via build before");
                }
            case 1:
                AppAccessor ac2 = AppAccessor.instance;
                if (ac2 != null) {
                    int lang2 = ac2.getLanguage().id;
                    if (lang2 == 0) {
                        return "Ақпан";
                    }
                    return lang2 == 1 ? "Февраль" : "Fevral";
                } else {
                    throw new IllegalStateException("Init accessor via build before");
                }
            case 2:
                AppAccessor ac3 = AppAccessor.instance;
                if (ac3 != null) {
                    int lang3 = ac3.getLanguage().id;
                    if (lang3 == 0) {
                        return "Наурыз";
                    }
                    return lang3 == 1 ? "Март" : "Mart";
                } else {
                    throw new IllegalStateException("Init accessor via build before");
                }
            case 3:
                AppAccessor ac4 = AppAccessor.instance;
                if (ac4 != null) {
                    int lang4 = ac4.getLanguage().id;
                    if (lang4 == 0) {
                        return "Сәуір";
                    }
                    return lang4 == 1 ? "Апрель" : "Aprel";
                } else {
                    throw new IllegalStateException("Init accessor via build before");
                }
            // Id 0 is tested first and only an exact 1 reaches the Russian name, so index 4 with
            // id 5 returns May.
            case 4:
                AppAccessor ac5 = AppAccessor.instance;
                if (ac5 != null) {
                    int lang5 = ac5.getLanguage().id;
                    if (lang5 == 0) {
                        return "Мамыр";
                    }
                    return lang5 == 1 ? "Май" : "May";
                } else {
                    throw new IllegalStateException("Init accessor via build before");
                }
            case 5:
                AppAccessor ac6 = AppAccessor.instance;
                if (ac6 != null) {
                    int lang6 = ac6.getLanguage().id;
                    if (lang6 == 0) {
                        return "Маусым";
                    }
                    return lang6 == 1 ? "Июнь" : "Iyun";
                } else {
                    throw new IllegalStateException("Init accessor via build before");
                }
            case 6:
                AppAccessor ac7 = AppAccessor.instance;
                if (ac7 != null) {
                    int lang7 = ac7.getLanguage().id;
                    if (lang7 == 0) {
                        return "Шілде";
                    }
                    return lang7 == 1 ? "Июль" : "Iyul";
                } else {
                    throw new IllegalStateException("Init accessor via build before");
                }
            case 7:
                AppAccessor ac8 = AppAccessor.instance;
                if (ac8 != null) {
                    int lang8 = ac8.getLanguage().id;
                    if (lang8 == 0) {
                        return "Тамыз";
                    }
                    return lang8 == 1 ? "Август" : "Avgust";
                } else {
                    throw new IllegalStateException("Init accessor via build before");
                }
            case 8:
                AppAccessor ac9 = AppAccessor.instance;
                if (ac9 != null) {
                    int lang9 = ac9.getLanguage().id;
                    if (lang9 == 0) {
                        return "Қыркүйек";
                    }
                    return lang9 == 1 ? "Сентябрь" : "Sentyabr";
                } else {
                    throw new IllegalStateException("Init accessor via build before");
                }
            case 9:
                AppAccessor ac10 = AppAccessor.instance;
                if (ac10 != null) {
                    int lang10 = ac10.getLanguage().id;
                    if (lang10 == 0) {
                        return "Қазан";
                    }
                    return lang10 == 1 ? "Октябрь" : "Oktaybr";
                } else {
                    throw new IllegalStateException("Init accessor via build before");
                }
            case 10:
                AppAccessor ac11 = AppAccessor.instance;
                if (ac11 != null) {
                    int lang11 = ac11.getLanguage().id;
                    if (lang11 == 0) {
                        return "Қараша";
                    }
                    return lang11 == 1 ? "Ноябрь" : "Noyabr";
                } else {
                    throw new IllegalStateException("Init accessor via build before");
                }
            // Index 11 is the last valid month; 12 and above, or any negative index, fall to the
            // default.
            case 11:
                AppAccessor ac12 = AppAccessor.instance;
                if (ac12 != null) {
                    int lang12 = ac12.getLanguage().id;
                    if (lang12 == 0) {
                        return "Желтоқсан";
                    }
                    return lang12 == 1 ? "Декабрь" : "Dekabr";
                } else {
                    throw new IllegalStateException("Init accessor via build before");
                }
            // Out-of-range indexes return an empty string without touching AppAccessor, so they
            // never throw, even before the accessor exists.
            default:
                return "";
        }
    }
}
