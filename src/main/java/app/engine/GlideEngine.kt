package app.engine

/** The same engine under the name the sticker panel imports. */
typealias GlideEngine = engine.ImageLoaderEngine
