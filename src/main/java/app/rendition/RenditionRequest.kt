package app.rendition

import com.giphy.sdk.core.models.enums.RenditionType

/**
 * A rendition to load, and what to do once it is loaded.
 *
 * @param type The [RenditionType] to load, such as [RenditionType.fixedWidth]
 * @param actionIfLoaded The [AfterLoadAction], what to do after this [type] is loaded.
 */
class RenditionRequest(
        val type: RenditionType,
        val onlyCached: Boolean,
        val actionIfLoaded: AfterLoadAction
)
