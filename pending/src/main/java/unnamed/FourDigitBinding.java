/*
 * Finds four EditText views by id under a root ViewGroup and keeps them as final fields. bind
 * looks them up in a fixed order, first to fourth. It stops at the first one that is missing and
 * throws NullPointerException naming that view's resource.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorsaza.tanuki.R;

public final class FourDigitBinding implements HolderBinding {
    public final EditText digit1;
    public final EditText digit2;
    public final EditText digit3;
    public final EditText digit4;

    public FourDigitBinding(EditText editText, EditText editText2, EditText editText3, EditText editText4) {
        this.digit1 = editText;
        this.digit2 = editText2;
        this.digit3 = editText3;
        this.digit4 = editText4;
    }

    /**
     * The views must sit somewhere under viewGroup, and viewGroup must not be null, since the
     * error path also reads its resources.
     */
    public static FourDigitBinding bind(ViewGroup viewGroup) {
        // i is updated before each lookup so that it always holds the id being searched for; if
        // digit1 and digit2 are found but digit3 is not, the message names digit3EditText.
        int i = R.id.digit1EditText;
        EditText editText = (EditText) CommonUtils2.findViewInChildren(viewGroup, R.id.digit1EditText);
        if (editText != null) {
            i = R.id.digit2EditText;
            EditText editText2 = (EditText) CommonUtils2.findViewInChildren(viewGroup, R.id.digit2EditText);
            if (editText2 != null) {
                i = R.id.digit3EditText;
                EditText editText3 = (EditText) CommonUtils2.findViewInChildren(viewGroup, R.id.digit3EditText);
                if (editText3 != null) {
                    i = R.id.digit4EditText;
                    EditText editText4 = (EditText) CommonUtils2.findViewInChildren(viewGroup, R.id.digit4EditText);
                    if (editText4 != null) {
                        // The root view is expected to be a LinearLayout
                        LinearLayout layout = (LinearLayout) viewGroup;
                        return new FourDigitBinding(editText, editText2, editText3, editText4);
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the numeric id
        // kept in i into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(i)));
    }
}
