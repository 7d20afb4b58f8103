package filter

/** The colour invert effect is GPUImage's own filter. */
typealias ColorInvertFilter = jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
