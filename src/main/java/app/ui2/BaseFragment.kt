/*
 * Builds its view through the overridable createContentView and, once resumed, consumes every
 * touch on that view so touches do not pass through to views beneath it. It also wraps replacing a
 * child fragment and removing itself in fragment transactions.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.common.R

abstract class BaseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return createContentView()
    }

    /**
     * With the default null there is no view, so onResume sets no touch listener.
     */
    open fun createContentView(): View? = null

    fun getStringRes(resId: Int): String {
        return requireContext().getString(resId)
    }

    override fun onResume() {
        super.onResume()
        view?.apply {
            // 消费所有触摸事件
            setOnTouchListener { _, _ -> true }
        }
    }

    fun addChildFragment(fragment: BaseFragment) {
        // R.id.fragment_container must exist in this fragment's own view, because the child
        // manager looks for it there.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    fun removeSelf(): Boolean {
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commit()
        // Returns true whatever happens, and commit only schedules the removal.
        return true
    }
}
