// Stands in for the ATexture of the Rajawali build the app was made with, whose texture hooks
// add/remove/replace/reset were public under the names a/C/D/E (in Rajawali 1.1.970 they are
// package-private, so a texture class outside this package cannot override them).
package org.rajawali3d.materials.textures;

public abstract class OpenTexture extends ATexture {
    protected OpenTexture(TextureType type, String name) { super(type, name); }

    protected OpenTexture(ATexture other) { super(other); }

    public abstract void a() throws TextureException;

    public abstract void C() throws TextureException;

    public abstract void D() throws TextureException;

    public abstract void E() throws TextureException;

    @Override void add() throws TextureException { a(); }

    @Override void remove() throws TextureException { C(); }

    @Override void replace() throws TextureException { D(); }

    @Override void reset() throws TextureException { E(); }
}
