/*
 * Holds an owner, an id counter starting at 1, three ChangeListeners over LayoutSizeProviders in
 * modes 0, 1 and 2, and two BadgeRenderers. distributeWeights sets the sizes of weighted items.
 * totalSize gives the end of a list from its last item.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WeightedLayout {
    public final DivViewWrapper owner;
    public int nextId;
    public final ChangeListener widthCalc;
    public final ChangeListener heightCalc;
    public final ChangeListener sizeCalc;
    public final BadgeRenderer leadingItems;
    public final BadgeRenderer trailingItems;

    public WeightedLayout(DivViewWrapper owner) {
        this.owner = owner;
        this.nextId = 1;
        this.widthCalc = new ChangeListener(new LayoutSizeProvider(this, 0));
        this.heightCalc = new ChangeListener(new LayoutSizeProvider(this, 1));
        this.sizeCalc = new ChangeListener(new LayoutSizeProvider(this, 2));
        this.leadingItems = new BadgeRenderer();
        this.trailingItems = new BadgeRenderer();
    }

    /**
     * First finds the largest size per unit of weight, so that every weighted item can keep at
     * least its current size. It then sizes each weighted item from the space left after the fixed
     * items. Example: A has weight 1 and size 30, B has weight 2 and size 40, and C has no weight
     * and size 20, with a width of 200. This gives 30 per unit, 110 needed and (200-20)/3 = 60 per
     * unit, so A gets 60 and B gets 120.
     */
    public static void distributeWeights(ArrayList arrayList, BadgeRenderer offset) {
        int i = 0;
        float f = 0.0f;
        float f2 = 0.0f;
        int i2 = 0;
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            WeightedItem item = (WeightedItem) arrayList.get(i3);
            if (item.hasWeight()) {
                float f3 = item.weight;
                f += f3;
                f2 = Math.max(f2, item.size / f3);
            } else {
                i2 += item.size;
            }
        }
        int size = arrayList.size();
        int iMax = 0;
        for (int i4 = 0; i4 < size; i4++) {
            WeightedItem item = (WeightedItem) arrayList.get(i4);
            iMax += item.hasWeight() ? (int) (float) Math.ceil(item.weight * f2) : item.size;
        }
        // The available width can only raise the total above what the content needs, never lower
        // it. With no weighted items f is 0 and f4 comes out infinite or NaN, but it is then never
        // used.
        float f4 = Math.max(0, Math.max(offset.width, iMax) - i2) / f;
        int size2 = arrayList.size();
        while (i < size2) {
            WeightedItem item = (WeightedItem) arrayList.get(i);
            if (item.hasWeight()) {
                int iCeil = (int) (float) Math.ceil(item.weight * f4);
                WeightedItem.update(item, iCeil - (item.size - item.inset), iCeil, 0.0f, 4);
            }
            i++;
        }
    }

    /**
     * Only the last item counts, so the result is where the final element ends: its start plus its
     * size. An empty list gives 0.
     */
    public static int totalSize(List list) {
        if (list.isEmpty()) {
            return 0;
        }
        WeightedItem item = (WeightedItem) CollectionsKt.last(list);
        return item.start + item.size;
    }
}
