// Stand-in for the GPUImage extension of the Rajawali build the app was made with (not in Rajawali 1.1.970).
package org.rajawali3d.ext.gpuimage

/** Stands in for the GPUImage extension of the app's Rajawali copy (not in mainline Rajawali): an effect pass on a part's mesh */
typealias GPUImage = hu.ItemAnim
