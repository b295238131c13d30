/*
 * Base of the compliance dialogs on the platform DialogFragment: onCreateView inflates the
 * subclass layout unattached, passes the arguments bundle to handleArgumentsData, then calls
 * initView, so views can be filled from the parsed arguments.
 */
@file:Suppress("DEPRECATION")

package com.taptap.sdk.compliance.widget.dialog

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A dialog showing the subclass's layout, set up from the fragment's arguments. */
abstract class AbsDialogFragment : DialogFragment() {
  abstract fun getLayoutResId(): Int

  abstract fun handleArgumentsData(bundle: Bundle)

  abstract fun initView(view: View?)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(getLayoutResId(), container, false)
    // Without arguments this step is skipped, but initView still runs.
    arguments?.let { handleArgumentsData(it) }
    initView(view)
    return view
  }
}
