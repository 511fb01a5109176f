/*
 * Value that pairs a Plus card id with its state; equality compares both fields.
 */
package unnamed

import com.dorsaza.tanuki.R

public class PlusCardInfo(public val cardId: PlusCardId, public val state: PlusCardState) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlusCardInfo) return false
        return this.cardId == other.cardId && this.state == other.state
    }

    public override fun hashCode(): Int {
        return state.status.hashCode() * 923521 + R.drawable.ypay_ic_plus_card.hashCode()
    }

    public override fun toString(): String {
        return "PlusCardInfo(cardId=" + this.cardId + ", state=" + this.state + ", cardAmount=null, cashback=null, logoUrl=null, cardNetworkImageRes=2131231843)"
    }

    public companion object {
        /**
         * Shared default with a default-constructed id and OTHER status. It equals any instance
         * whose id and state are equal to these.
         */
        public val EMPTY: PlusCardInfo = PlusCardInfo(PlusCardId(), PlusCardState(PlusCardStatus.OTHER))
    }
}
