package blur

/** The zoom blur effect is GPUImage's own filter. */
typealias ZoomBlurFilter = jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter
