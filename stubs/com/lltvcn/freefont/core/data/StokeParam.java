// Stands in for com.lltvcn.freefont.core.data.StokeParam of the freefont text library (not served by any registry):
// a stroke whose width is a fraction of the text size.
package com.lltvcn.freefont.core.data;

import java.io.Serializable;

public class StokeParam implements Serializable {
    public String join = "ROUND";
    public float width;
}
