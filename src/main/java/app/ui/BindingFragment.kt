/*
 * Supplies a FragmentTextFontBinding layout as this BaseFragment's content. The binding is
 * inflated lazily on first access, which here is createContentView, and is then reused. After the
 * view exists, onViewCreated calls initViews and then initListeners.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.binding.FragmentTextFontBinding
import app.ui2.BaseFragment

class BindingFragment : BaseFragment() {

    private val binding: FragmentTextFontBinding by lazy { createBinding() }

    private fun createBinding(): FragmentTextFontBinding {
        return FragmentTextFontBinding.inflate(layoutInflater)
    }

    override fun createContentView(): FrameLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initViews() {

    }

    private fun initListeners() {

    }
}
