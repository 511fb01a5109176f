/*
 * Carries out one of four slot-table and node-tree edits, chosen by kind, and reads its inputs
 * from OperationArgs by index. Kind 0 creates a node and descends into it. Kind 1 climbs back up
 * and inserts the node stored at its anchor. Kinds 2 and 3 replace one slot value and update the
 * remember bookkeeping for the new and the old value.
 */
package unnamed

// kind: 0 – вставка узла сверху вниз, 1 – вставка снизу вверх,
// 2 – обновление значения по якорю, 3 – обновление значения в текущей группе
public class ApplierOperation(
    ints: Int, objects: Int, public val kind: Int
) : SlotOperation(ints, objects, 1, 0.toByte()) {
    override fun execute(
        args: OperationArgs, applier: NodeApplier, slots: SlotWriter,
        rememberManager: RememberManager, errorContext: OperationErrorContext
    ) {
        when(kind) {
            0 -> {
                // Object 0 is a factory. The node it returns is first stored in the anchored group
                // and then inserted by the applier at int 0. The later down call makes the
                // following edits target that node's children.
                val node = (args.getObject(0) as Function0<*>).invoke()
                val anchor = (args.getObject(1) as SlotAnchor)
                val index = args.getInt(0)
                slots.updateNode(slots.anchorIndex(anchor), node)
                applier.insertTopDown(index, node)
                applier.down(node)
            }
            1 -> {
                val anchor = args.getObject(0) as SlotAnchor
                val index = args.getInt(0)
                // up must run first so that the node stored at the anchor is inserted into its
                // parent, not into itself.
                applier.up()
                val anchorIndex = slots.anchorIndex(anchor)
                applier.insertBottomUp(index, slots.node(anchorIndex))
            }
            2 -> {
                val value = args.getObject(0)
                val anchor = args.getObject(1) as SlotAnchor
                val slotIndex = args.getInt(0)
                // A newly stored IWComposableView is removed from abandoning and added to
                // remembering. Each cast throws if the manager holds another collection type.
                if(value is IWComposableView) {
                    (rememberManager.abandoning as Counter).remove(value)
                    (rememberManager.remembering as ObserverList).add(value)
                }
                // set returns the value it replaced. A replaced IWComposableView is forgotten and
                // a replaced RecomposeScope is released.
                val previous = slots.set(slots.anchorIndex(anchor), slotIndex, value)
                if(previous is IWComposableView) {
                    rememberManager.forgetting(previous)
                }
                else if(previous is RecomposeScope) {
                    previous.release()
                }
            }
            else -> {
                val value = args.getObject(0)
                val slotIndex = args.getInt(0)
                if(value is IWComposableView) {
                    (rememberManager.abandoning as Counter).remove(value)
                    (rememberManager.remembering as ObserverList).add(value)
                }
                val previous = slots.set(slots.currentGroup, slotIndex, value)
                if(previous is IWComposableView) {
                    rememberManager.forgetting(previous)
                }
                else if(previous is RecomposeScope) {
                    previous.release()
                }
            }
        }
    }

    /**
     * Kinds 0 and 1 return the anchor from their own object index. The other kinds use
     * SlotOperation's default.
     */
    public override fun getAnchor(args: OperationArgs): SlotAnchor =
        when(kind) {
            0 -> args.getObject(1) as SlotAnchor
            1 -> args.getObject(0) as SlotAnchor
            else -> super.getAnchor(args)
        }

    public companion object {
        /**
         * In these shared instances the first two arguments are the int and object counts, and
         * they match the indices read above. For example, top-down reads one int and two objects.
         */
        public val INSERT_TOP_DOWN: ApplierOperation = ApplierOperation(1, 2, 0)
        public val INSERT_BOTTOM_UP: ApplierOperation = ApplierOperation(1, 1, 1)
        public val UPDATE_ANCHORED_VALUE: ApplierOperation = ApplierOperation(1, 2, 2)
        public val UPDATE_VALUE: ApplierOperation = ApplierOperation(1, 1, 3)
    }
}
