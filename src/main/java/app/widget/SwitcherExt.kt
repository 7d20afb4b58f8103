package app.widget

import com.bitvale.switcher.SwitcherX

/** Shows the given state at once, without the switch animation. */
fun SwitcherX.setCheckedState(checked: Boolean) = setChecked(checked, false)
