/*
 * Shows an image or animated GIF from a path passed in the fragment arguments, in a dialog that
 * closes on an outside touch or the back control. In onCreate, Glide fills the lazily inflated
 * binding. A "gif" type goes to gifView as a GIF. Any other or missing type goes to imageView as a
 * Drawable, with a listener that hides the progress bar once loading ends, whether it succeeds or
 * fails. The path and type are read from the arguments on first use.
 */
package app.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.binding.dialog.DialogImageBinding
import app.ui2.CenteredDialogFragment
import app.util2.setOnThrottleClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class ImageDialog : CenteredDialogFragment() {
    /**
     * The binding is inflated on first access, whichever of onCreate or createContentView touches
     * it first, and both then share the same views.
     */
    private val binding by lazy { inflateBinding() }
    private val path by lazy { readPath() }
    private val type by lazy { readType() }

    private fun inflateBinding(): DialogImageBinding {
        return DialogImageBinding.inflate(layoutInflater)
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun createContentView(): FrameLayout {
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (type == "gif") {
            Glide.with(binding.gifView)
                .asGif()
                .load(path)
                .apply(RequestOptions())
                .into(binding.gifView)
        } else {
            Glide.with(binding.imageView)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions())
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        // Returning false lets Glide go on to apply the failure to the target
                        // itself. The same holds for success below.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        return false
                    }
                }).into(binding.imageView)
        }
        binding.back.setOnThrottleClickListener(::onBackClicked)
    }
}
