package app.engine

/** The same engine under the name the panels import. */
typealias SelectorImageEngine = engine.ImageLoaderEngine
