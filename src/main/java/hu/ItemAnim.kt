package hu

/** One effect pass on a part's mesh: a GPUImage filter (a GlFilter, a BlurEffect, a zoom blur...). */
typealias ItemAnim = jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
