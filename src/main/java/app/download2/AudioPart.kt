package app.download2

import androidx.lifecycle.ViewModel

/**
 * The activity-wide state of the online media search.
 */
class AudioPart : ViewModel()
