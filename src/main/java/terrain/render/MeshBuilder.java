/*
 * Turns a height-map bitmap into a renderable terrain grid. buildMesh resamples the height map,
 * and an optional overlay, to one pixel per vertex. It smooths heights and alphas against
 * neighbours it has already visited, sums triangle normals for inner vertices, and wraps the
 * arrays in a SurfaceMesh. It then colours each vertex from a three-stop gradient driven by that
 * mesh's weightAt, flattens everything into float arrays, builds the index list and hands it all
 * to buildBuffers. The passes must run in this order, because each one reads arrays filled by the
 * one before it.
 */
package terrain.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import geometry.Vector3;

/**
 * Holds a single static builder, so no state carries over between calls.
 */
public class MeshBuilder {
    /**
     * Builds a (divs+1)x(divs+1) vertex grid from params.heightMap and the optional overlay, and
     * returns the mesh with its buffers built. Throws RuntimeException unless divisions is a power
     * of two of at least 2.
     */
    public static SurfaceMesh buildMesh(SurfaceMesh.TerrainParams params, boolean dynamic_geometry) {
        int divs = params.divisions;
        // Accepts only powers of two of at least 2: 8 passes (7 & 8 == 0), 6 fails (5 & 6 == 4).
        if (divs < 2 || ((divs - 1) & divs) != 0) {
            throw new RuntimeException("Divisions must be x^2");
        }

        // All three grids are indexed [dx][dy] with one entry per vertex, which is why each side
        // is divs + 1.
        double[][] heights = new double[divs + 1][divs + 1];
        double[][] alphas = new double[divs + 1][divs + 1];
        Vector3[][] normals = new Vector3[divs + 1][divs + 1];
        boolean has_overlay = params.overlay != null;

        //* 2. Read heights from the texture
        Bitmap read_bitmap = Bitmap.createBitmap(divs + 1, divs + 1, Bitmap.Config.ARGB_8888);
        Canvas read_canvas = new Canvas(read_bitmap);
        // Drawing the whole source rect into a (divs+1)-square destination resamples the height
        // map, so each read pixel lines up with one grid vertex whatever the source size.
        Rect src = new Rect(0, 0, params.heightMap.getWidth(), params.heightMap.getHeight());
        Rect dst = new Rect(0, 0, divs + 1, divs + 1);
        read_canvas.drawBitmap(params.heightMap, src, dst, null);
        // getPixels fills row by row, so the pixel for vertex (dx, dy) sits at dx + dy * (divs +
        // 1), as the loops below index it.
        int[] read_pixels = new int[(divs + 1) * (divs + 1)];
        int[] read_overlay = null;
        read_bitmap.getPixels(read_pixels, 0, divs + 1, 0, 0, divs + 1, divs + 1);
        if (has_overlay) {
            read_overlay = new int[(divs + 1) * (divs + 1)];
            Paint p = new Paint();
            // The canvas still holds the height map, and drawBitmap blends over it, so it is
            // cleared first; otherwise transparent overlay areas would pick up height-map colours.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            read_canvas.drawRect(0, 0, divs + 1, divs + 1, p);
            src.set(0, 0, params.overlay.getWidth(), params.overlay.getHeight());
            read_canvas.drawBitmap(params.overlay, src, dst, null);
            read_bitmap.getPixels(read_overlay, 0, divs + 1, 0, 0,
                    divs + 1, divs + 1);
        }
        // Both pixel arrays are already copied out, so the scratch bitmap is no longer needed.
        read_bitmap.recycle();

        // Color.green(0) is 0, so min_h and max_h start at 0 and min_h can never end above 0;
        // heights[0][0] is overwritten on the first loop pass.
        double min_h = Color.green(0) / 255f * params.scale.y;
        double max_h = min_h;
        heights[0][0] = min_h;
        for (int dx  = 0; dx <= divs; ++dx) {
            for (int dy  = 0; dy <= divs; ++dy) {
                int pixel = read_pixels[dx + dy * (divs + 1)];
                // The green channel carries height and the red channel carries alpha, each mapped
                // from 0..255 to 0..1.
                double h = Color.green(pixel) * 0.003921569f * params.scale.y;
                double a = Color.red(pixel) * 0.003921569f;
                // Alpha is remapped into [minAlpha, maxAlpha]; with 0.2 and 0.6, red 0 gives 0.2
                // and red 255 gives 0.6.
                a = params.minAlpha + a * (params.maxAlpha - params.minAlpha);

                // smooth
                if (dx > 0 && dy > 0) {
                    // Because dx runs outermost and dy innermost, the neighbours at [dx-1][dy] and
                    // [dx][dy-1] are already smoothed, so smoothing carries forward across the
                    // grid. Example: neighbours 4 and 6 with a raw value of 10 give
                    // ((4+6)*.5+10)*.5 = 7.5.
                    a = ((alphas[dx - 1][dy] + alphas[dx][dy - 1]) * .5 + a) * .5;
                    h = ((heights[dx - 1][dy] + heights[dx][dy - 1]) * .5 + h) * .5;
                }
                else if (dy > 0) {
                    // This is the first column (dx == 0), where only the previous row entry
                    // exists.
                    a = (alphas[dx][dy - 1] + a) * .5;
                    h = (heights[dx][dy - 1] + h) * .5;
                }
                else if (dx > 0) {
                    a = (alphas[dx - 1][dy] + a) * .5;
                    h = (heights[dx - 1][dy] + h) * .5;
                }

                alphas[dx][dy] = a;
                heights[dx][dy] = h;
                if (h < min_h) {
                    min_h = h;
                }
                else if (h > max_h) {
                    max_h = h;
                }
                // Every vertex starts with an upward normal; edge vertices keep it, because only
                // inner vertices are recomputed below.
                normals[dx][dy] = new Vector3(0, 1, 0);
            }
        }

        final Vector3 scale = params.scale;

        // These scratch vectors are overwritten with the three corners of each triangle in turn.
        Vector3 va = new Vector3();
        Vector3 vb = new Vector3();
        Vector3 vc = new Vector3();

        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();

        // Inner vertex normals: sum of the normals of the four surrounding triangles
        for (int dx = 1; dx < divs; ++dx) {
            for (int dy = 1; dy < divs; ++dy) {
                va.x = scale.x * (dx - 1);
                va.z = scale.z * dy;
                va.y = heights[dx - 1][dy];
                vb.x = scale.x * dx;
                vb.z = scale.z * (dy - 1);
                vb.y = heights[dx][dy - 1];
                vc.x = scale.x * dx;
                vc.z = scale.z * dy;
                vc.y = heights[dx][dy];
                // The first triangle joins the left neighbour, the one above and the centre. The
                // four triangles go round the centre vertex with the same winding, so on level
                // ground their products line up rather than cancel.
                Vector3 cross1 = vb.minus(va).cross(vc.minus(va));
                cross1.normalize();

                va.x = scale.x * dx;
                va.z = scale.z * dy;
                va.y = heights[dx][dy];
                vb.x = scale.x * dx;
                vb.z = scale.z * (dy - 1);
                vb.y = heights[dx][dy - 1];
                vc.x = scale.x * (dx + 1);
                vc.z = scale.z * dy;
                vc.y = heights[dx + 1][dy];
                Vector3 cross2 = vb.minus(va).cross(vc.minus(va));
                cross2.normalize();

                va.x = scale.x * dx;
                va.z = scale.z * dy;
                va.y = heights[dx][dy];
                vb.x = scale.x * (dx + 1);
                vb.z = scale.z * dy;
                vb.y = heights[dx + 1][dy];
                vc.x = scale.x * dx;
                vc.z = scale.z * (dy + 1);
                vc.y = heights[dx][dy + 1];
                Vector3 cross3 = vb.minus(va).cross(vc.minus(va));
                cross3.normalize();

                va.x = scale.x * dx;
                va.z = scale.z * dy;
                va.y = heights[dx][dy];
                vb.x = scale.x * dx;
                vb.z = scale.z * (dy + 1);
                vb.y = heights[dx][dy + 1];
                vc.x = scale.x * (dx - 1);
                vc.z = scale.z * dy;
                vc.y = heights[dx - 1][dy];
                Vector3 cross4 = vb.minus(va).cross(vc.minus(va));
                cross4.normalize();

                // Zeroing y turns the starting (0,1,0) into a zero vector, so the normal becomes
                // just the sum of the four unit products; it is made unit length in the flattening
                // pass.
                normals[dx][dy].y = 0;
                normals[dx][dy].add(cross1);
                normals[dx][dy].add(cross2);
                normals[dx][dy].add(cross3);
                normals[dx][dy].add(cross4);
            }
        }

        SurfaceMesh flat = new SurfaceMesh(divs, heights, normals,
                alphas, scale.x, scale.z);

        // Each vertex takes 3 floats for position, 3 for normal, 4 for colour and 2 for texture
        // coordinates, and the grid has 6 indices per cell.
        float[] vertices = new float[(divs + 1) * (divs + 1) * 3];
        float[] vertex_normals = new float[(divs + 1) * (divs + 1) * 3];
        float[] colors = new float[(divs + 1) * (divs + 1) * 4];
        float[] texCoords = new float[(divs + 1) * (divs + 1) * 2];
        int[] indices = new int[divs * divs * 6];

        int ind = 0;
        int no = 0;
        int to = 0;
        int co = 0;

        // Positions are offset by half the grid size so the mesh is centred on the origin; with
        // divs 8 and scale.x 1, x runs from -4 to 4.
        double center_x = scale.x * divs / 2.;
        double center_z = scale.z * divs / 2.;

        // The packed ARGB colours are split into 0..1 components once, outside the vertex loop.
        float bottom_a = Color.alpha(params.bottomColor) * 0.003921569f;
        float bottom_r = Color.red(params.bottomColor) * 0.003921569f;
        float bottom_g = Color.green(params.bottomColor) * 0.003921569f;
        float bottom_b = Color.blue(params.bottomColor) * 0.003921569f;

        float middle_a = Color.alpha(params.middleColor) * 0.003921569f;
        float middle_r = Color.red(params.middleColor) * 0.003921569f;
        float middle_g = Color.green(params.middleColor) * 0.003921569f;
        float middle_b = Color.blue(params.middleColor) * 0.003921569f;

        float top_a = Color.alpha(params.topColor) * 0.003921569f;
        float top_r = Color.red(params.topColor) * 0.003921569f;
        float top_g = Color.green(params.topColor) * 0.003921569f;
        float top_b = Color.blue(params.topColor) * 0.003921569f;

        //* 3. Place geometry in arrays
        for (int dx  = 0; dx <= divs; ++dx) {
            for (int dy  = 0; dy <= divs; ++dy) {
                vertices[ind++] = (float)(dx * scale.x - center_x);
                vertices[ind++] = (float)heights[dx][dy];
                vertices[ind++] = (float)(dy * scale.z - center_z);

                float r, g, b, a;
                // The weight picks a point on a bottom-middle-top gradient: below 0.5 it blends
                // bottom to middle, otherwise middle to top. For example, f 0.25 gives t 0.5,
                // halfway from bottom to middle, and f 0.75 gives halfway from middle to top.
                double f = flat.weightAt(dx, dy);
                if (f < 0.5) {
                    f = (f - 0.) * 2.;
                    r = (float)(bottom_r + (middle_r - bottom_r) * f);
                    g = (float)(bottom_g + (middle_g - bottom_g) * f);
                    b = (float)(bottom_b + (middle_b - bottom_b) * f);
                    a = (float)(bottom_a + (middle_a - bottom_a) * f);
                }
                else {
                    f = (f - 0.5) * 2.;
                    r = (float)(middle_r + (top_r - middle_r) * f);
                    g = (float)(middle_g + (top_g - middle_g) * f);
                    b = (float)(middle_b + (top_b - middle_b) * f);
                    a = (float)(middle_a + (top_a - middle_a) * f);
                }
                // The overlay is blended over RGB by its own alpha (pa 0.5 gives an even mix), and
                // the vertex alpha is left unchanged.
                if (has_overlay) {
                    int pixel = read_overlay[dx + dy * (divs + 1)];
                    float pa = Color.alpha(pixel) * 0.003921569f;
                    float pr = Color.red(pixel) * 0.003921569f;
                    float pg = Color.green(pixel) * 0.003921569f;
                    float pb = Color.blue(pixel) * 0.003921569f;
                    r = r * (1f - pa) + pr * pa;
                    g = g * (1f - pa) + pg * pa;
                    b = b * (1f - pa) + pb * pa;
                }
                // If the weight falls outside 0..1, the blend overshoots its end colours; these
                // clamps keep every component within 0..1.
                if (r < 0)
                    r = 0;
                if (r > 1f)
                    r = 1f;
                if (g < 0)
                    g = 0;
                if (g > 1f)
                    g = 1f;
                if (b < 0)
                    b = 0;
                if (b > 1f)
                    b = 1f;
                if (a < 0)
                    a = 0;
                if (a > 1f)
                    a = 1f;

                colors[co++] = r;
                colors[co++] = g;
                colors[co++] = b;
                colors[co++] = a;

                // This normalizes the summed normals of inner vertices; edge normals are already
                // unit length.
                normals[dx][dy].makeUnit();
                Vector3 n = normals[dx][dy];
                vertex_normals[no++] = (float)n.x;
                vertex_normals[no++] = (float)n.y;
                vertex_normals[no++] = (float)n.z;

                // Coordinates step by 1/(divs+1), so the last column reaches divs/(divs+1) of
                // textureScale, which is 8/9 for divs 8.
                texCoords[to++] = (float)(dx * (double)(1f / (divs + 1)) * params.textureScale);
                texCoords[to++] = (float)(dy * (double)(1f / (divs + 1)) * params.textureScale);

            }
        }

        // Triangles for a 2x2 block of cells per step
        ind = 0;
        // Each step covers a 2x2 block of cells with 8 triangles (24 indices). The power-of-two
        // check makes divs even, so dx + 2 and dy + 2 never pass divs. With divs 8 there are 16
        // blocks, giving 384 = 8*8*6 indices, which exactly fills the array.
        for (int dx = 0; dx < divs; dx += 2) {
            for (int dy = 0; dy < divs; dy += 2) {
                // The four cell diagonals run (1,0)-(0,1), (1,0)-(2,1), (0,1)-(1,2) and
                // (2,1)-(1,2) relative to the block corner. Together they form a diamond around
                // the block's centre vertex.
                indices[ind++] = dx + dy * (divs + 1);
                indices[ind++] = (dx + 1) + dy * (divs + 1);
                indices[ind++] = dx + (dy + 1) * (divs + 1);
                indices[ind++] = (dx + 1) + dy * (divs + 1);
                indices[ind++] = (dx + 1) + (dy + 1) * (divs + 1);
                indices[ind++] = dx + (dy + 1) * (divs + 1);

                indices[ind++] = (dx + 1) + dy * (divs + 1);
                indices[ind++] = (dx + 2) + (dy + 1) * (divs + 1);
                indices[ind++] = (dx + 1) + (dy + 1) * (divs + 1);
                indices[ind++] = (dx + 1) + dy * (divs + 1);
                indices[ind++] = (dx + 2) + dy * (divs + 1);
                indices[ind++] = (dx + 2) + (dy + 1) * (divs + 1);
                indices[ind++] = dx + (dy + 1) * (divs + 1);
                indices[ind++] = (dx + 1) + (dy + 2) * (divs + 1);
                indices[ind++] = dx + (dy + 2) * (divs + 1);
                indices[ind++] = dx + (dy + 1) * (divs + 1);
                indices[ind++] = (dx + 1) + (dy + 1) * (divs + 1);
                indices[ind++] = (dx + 1) + (dy + 2) * (divs + 1);
                indices[ind++] = (dx + 1) + (dy + 1) * (divs + 1);
                indices[ind++] = (dx + 2) + (dy + 1) * (divs + 1);
                indices[ind++] = (dx + 1) + (dy + 2) * (divs + 1);
                indices[ind++] = (dx + 2) + (dy + 1) * (divs + 1);
                indices[ind++] = (dx + 2) + (dy + 2) * (divs + 1);
                indices[ind++] = (dx + 1) + (dy + 2) * (divs + 1);
            }
        }
        // Building the buffers is the last step, so the returned mesh carries both its grid data
        // and its render arrays.
        flat.buildBuffers(vertices, vertex_normals, texCoords, colors, indices, dynamic_geometry);
        return flat;
    }
}
