/*
 * Runs one of three actions on a ChatImageFragment, chosen by caseIndex: 0 closes it, 1 opens the
 * save dialog, and any other value opens imageUri.
 */
package unnamed

class FragmentActionLambda(
    private val fragment: ChatImageFragment,
    private val caseIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        with(fragment) {
            when (caseIndex) {
                0 -> {
                    close()
                }
                1 -> {
                    // Hands the dialog a case-2 instance, so its callback opens imageUri through
                    // the else branch.
                    SaveImageDialog.show(requireActivity(), FragmentActionLambda(fragment, 2))
                }
                else -> imageUri?.let { activity?.let { it1 -> ActivityHelper.openUri(it1, it) } }
            }
        }
    }
}
