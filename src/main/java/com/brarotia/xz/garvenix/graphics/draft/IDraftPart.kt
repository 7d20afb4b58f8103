/*
 * Contract for parts that save their state as an ObjectDraft and restore it.
 */
package com.brarotia.xz.garvenix.graphics.draft

import androidx.annotation.Keep

@Keep
interface IDraftPart {

    fun createDraft(): ObjectDraft

    fun restoreDraft(draft: ObjectDraft)
}
