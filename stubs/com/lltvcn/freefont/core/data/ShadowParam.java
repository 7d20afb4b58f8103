// Stands in for com.lltvcn.freefont.core.data.ShadowParam of the freefont text library (not served by any registry):
// a shadow whose radius and offsets are fractions of the text size.
package com.lltvcn.freefont.core.data;

import java.io.Serializable;

public class ShadowParam implements Serializable {
    public float radius;
    public float x;
    public float y;
    public String color;

    public ShadowParam(float radius, float x, float y, String color) {
        this.radius = radius;
        this.x = x;
        this.y = y;
        this.color = color;
    }
}
