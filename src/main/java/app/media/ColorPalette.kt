/*
 * Holds fixed ARGB color constants with matching getters, plus a five-color palette from which
 * randomPaletteColor picks an entry.
 */
package app.media

object ColorPalette {
    /**
     * The hex literals exceed Int range as Longs, so toInt() reinterprets the ARGB bits as a
     * signed Int.
     */
    const val WHITE = 0xFFFFFFFF.toInt()
    const val BLACK = 0xFF000000.toInt()
    const val DARK_GRAY = 0xFF121212.toInt()
    const val LIGHT_GRAY = 0xFFE5E5E5.toInt()
    const val GRAY = 0xFFA6A6A6.toInt()
    const val DARK_SLATE = 0xFF2E2E2E.toInt()
    const val SKY_BLUE = 0xFF00CCFF.toInt()
    const val TEAL = 0xFF00FF99.toInt()
    const val TURQUOISE = 0xFF00E6CC.toInt()
    const val INDIGO = 0xFF6157FF.toInt()
    const val ORANGE = 0xFFE646B6.toInt()
    const val PURPLE = 0xFF9933FF.toInt()
    const val CREAM = 0xFFFFF35C.toInt()
    const val CORAL = 0xFFFF6666.toInt()

    val PALETTE = arrayOf(
        TURQUOISE,
        ORANGE,
        INDIGO,
        SKY_BLUE,
        PURPLE
    )

    fun getWhite(): Int = WHITE

    fun getBlack(): Int = BLACK

    fun getDarkGray(): Int = DARK_GRAY

    fun getLightGray(): Int = LIGHT_GRAY

    fun getGray(): Int = GRAY

    fun getDarkSlate(): Int = DARK_SLATE

    fun getSkyBlue(): Int = SKY_BLUE

    fun getTeal(): Int = TEAL

    fun getTurquoise(): Int = TURQUOISE

    fun getIndigo(): Int = INDIGO

    fun getOrange(): Int = ORANGE

    fun getPurple(): Int = PURPLE

    fun getCream(): Int = CREAM

    fun getCoral(): Int = CORAL

    fun getPalette(): Array<Int> = PALETTE

    /**
     * Math.random() times 100 truncates to 0..99, and modulo the palette size gives an index 0..4;
     * for example 0.37 gives 37, and 37 % 5 = 2 selects INDIGO.
     */
    fun randomPaletteColor(): Int = PALETTE[((Math.random() * 100).toInt()) % PALETTE.size]
}
