// Stands in for com.lltvcn.freefont.core.data.DrawData of the freefont text library (lltvcn/FreeText fork),
// which no registry serves: the look of one text, written from its callers (TextPart, the text panels, templates).
package com.lltvcn.freefont.core.data;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import java.io.Serializable;
import java.util.ArrayList;

public class DrawData implements Serializable, Cloneable {
    public String font;
    public int style = Typeface.NORMAL;
    public int color = Color.WHITE;
    public float textSize = 30f;
    public int gravity = Gravity.CENTER;
    public float letterSpacing = 0f;
    public float lineSpacing = 1f;
    public int paintFlag = Paint.ANTI_ALIAS_FLAG;
    public int aniType = 0;
    public String bgColor;
    public ArrayList<LayerData> layers = new ArrayList<>();

    @Override
    public DrawData clone() {
        try {
            return (DrawData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
