/*
 * Ready-made ordered lists of RenditionRequest, where each request's AfterLoadAction says whether
 * loading stops there or moves to the next entry. No entry sets onlyCached.
 */
package app.rendition

import com.giphy.sdk.core.models.enums.RenditionType

object RenditionPresets {

    val terminalFixedWidthList = arrayListOf(
        RenditionRequest(RenditionType.fixedWidth, false, AfterLoadAction.TERMINATE)
    )

    val fixedHeightList = arrayListOf(
        RenditionRequest(RenditionType.fixedHeight, false, AfterLoadAction.TERMINATE)
    )

    /**
     * fixedWidth loads first with NEXT, then original ends the sequence.
     */
    val fixedWidthThenOriginalList = arrayListOf(
        RenditionRequest(RenditionType.fixedWidth, false, AfterLoadAction.NEXT),
        RenditionRequest(RenditionType.original, false, AfterLoadAction.TERMINATE)
    )

    val fixedWidthSmallList = arrayListOf(
        RenditionRequest(RenditionType.fixedWidthSmall, false, AfterLoadAction.TERMINATE)
    )

    /**
     * Same two-step shape as fixedWidthThenOriginalList, with the caller's type as the final step.
     */
    fun presetFor(targetRendition: RenditionType): List<RenditionRequest> = arrayListOf(
        RenditionRequest(RenditionType.fixedWidth, false, AfterLoadAction.NEXT),
        RenditionRequest(targetRendition, false, AfterLoadAction.TERMINATE)
    )
}
