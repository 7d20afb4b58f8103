package app.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.binding.dialog.DialogImageBinding
import app.ui2.CenteredDialogFragment
import app.util2.setClickListener
import c8.a_2
import com.bumptech.glide.b_2
import com.bumptech.glide.load.engine.GlideException
import e8.j_2
import o8.h_2
import z8.p_2

class ImageDialog : CenteredDialogFragment() {
    private val binding by lazy { inflateBinding() }
    /**
     * Read lazily from the "path" and "type" arguments, and null when either is missing.
     */
    private val path by lazy { readPath() }
    private val type by lazy { readType() }

    private fun inflateBinding(): DialogImageBinding {
        return DialogImageBinding.inflate(layoutInflater)
    }

    /**
     * A tap outside the dialog closes it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getContentView(): FrameLayout {
        return binding.root
    }

    private fun onBackClicked(v: View) {
        dismiss()
    }

    private fun readPath(): String? {
        return arguments?.getString("path")
    }

    private fun readType(): String? {
        return arguments?.getString("type")
    }

    /**
     * Loading starts in onCreate. binding is inflated here on its first access, not when the view
     * is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the exact string "gif" takes the animated branch. Any other value, or null, loads
        // as a static image.
        if (type == "gif") {
            b_2.F(binding.gifView)
                .z()
                .s(path)
                .K1(h_2.m())
                .o1(binding.gifView)
        } else {
            b_2.F(binding.imageView)
                .s(path)
                .o(j_2.d)
                .K1(h_2.m())
                .W0(object : y8.h_2<Drawable> {
                    // Called when loading fails. e may be null. The progress bar is hidden on
                    // failure as well as on success.
                    override fun a(
                        e: GlideException?,
                        model: Any?,
                        target: p_2<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        // Returning false leaves the failure to the default handling.
                        return false
                    }

                    override fun b(
                        resource: Drawable,
                        model: Any,
                        target: p_2<Drawable>,
                        dataSource: a_2,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        // Returning false lets the loaded image be applied to the target as usual.
                        return false
                    }
                }).o1(binding.imageView)
        }
        binding.back.setClickListener(::onBackClicked)
    }
}
