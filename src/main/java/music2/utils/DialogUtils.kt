package music2.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * A Dialog that shows a given view at full width and content height over a transparent window
 * background. dismissDialog is a no-op when the dialog is not showing.
 */
class DialogUtils(context: Context) : Dialog(context) {
    fun showLayoutDialog(view: View, isCancelable: Boolean) {
        setContentView(view)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(isCancelable)
        show()
    }

    fun dismissDialog() {
        if (isShowing) {
            dismiss()
        }
    }
}
