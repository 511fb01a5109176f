/*
 * Lookup table from FAQCategoryItemKind ordinals to switch case numbers: CATEGORY maps to 1, ITEM
 * maps to 2, and any other constant stays 0.
 */
package unnamed;

import ru.webim.android.sdk.impl.items.FAQCategoryItem;

public abstract class FaqCategoryItemKindMapping {
    public static final int[] $SwitchMap$ru$webim$android$sdk$impl$items$FAQCategoryItem$FAQCategoryItemKind = new int[FAQCategoryItem.FAQCategoryItemKind.values().length];

    static {
        // Each store catches NoSuchFieldError, so a constant absent at run time is skipped instead
        // of failing class setup.
        try {
            $SwitchMap$ru$webim$android$sdk$impl$items$FAQCategoryItem$FAQCategoryItemKind[FAQCategoryItem.FAQCategoryItemKind.CATEGORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ru$webim$android$sdk$impl$items$FAQCategoryItem$FAQCategoryItemKind[FAQCategoryItem.FAQCategoryItemKind.ITEM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
