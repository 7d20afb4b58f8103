package app.util

/** The path as the user sees it: without the /storage/emulated/0 prefix of shared storage. */
fun String.stripEmulatedPrefix(): String = removePrefix("/storage/emulated/0")
