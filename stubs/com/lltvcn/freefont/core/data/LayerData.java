// Stands in for com.lltvcn.freefont.core.data.LayerData of the freefont text library (not served by any registry):
// one drawing layer; its paint holds a colour (b), a stroke (g) and a shadow (j), the names its callers use.
package com.lltvcn.freefont.core.data;

import java.io.Serializable;

public class LayerData implements Serializable {
    public PaintParam paintParam;

    public static PaintParam b_2() {
        return new PaintParam();
    }

    public static class PaintParam implements Serializable {
        /** colour "rrggbb" or "aarrggbb" without '#' */
        public String b;
        public StokeParam g;
        public ShadowParam j;
    }
}
