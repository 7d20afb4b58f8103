/*
 * Backs an external OES GL texture with a SurfaceTexture, so frames written into the Surface
 * handed to surfaceListener become texture content once updateFrame runs. a must run on the GL
 * thread first; it creates the texture, the SurfaceTexture and the Surface. C deletes the GL
 * texture and releases both, while E releases only the SurfaceTexture.
 */
package garvenix.graphics;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import app.text3.FrameListener;

import org.rajawali3d.materials.textures.OpenTexture;

public class VideoTexture extends OpenTexture {
	public final int TEXTURE_TARGET = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
	public SurfaceListener surfaceListener;
	public Surface surface;
	public FrameListener frameListener;
	public SurfaceTexture surfaceTexture;
	
	public VideoTexture(final String textureName, SurfaceListener surfaceListener) {
		super(TextureType.VIDEO_TEXTURE, textureName);
		this.surfaceListener = surfaceListener;
		setGLTextureType(TEXTURE_TARGET);
	}
	/**
	 * The clone shares the listener, but this class's surface and surfaceTexture fields stay null
	 * until the clone's own a runs.
	 */
	public VideoTexture(VideoTexture cloneVideo) {
		super(cloneVideo);
		this.surfaceListener = cloneVideo.surfaceListener;
	}
	@Override
	public VideoTexture clone() {
		return new VideoTexture(this);
	}

	public SurfaceTexture getSurfaceTexture() {
		return surfaceTexture;
	}

	public void a() throws TextureException {
		final int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);

		GLES20.glBindTexture(TEXTURE_TARGET, textures[0]);

		GLES20.glTexParameterf(TEXTURE_TARGET, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameterf(TEXTURE_TARGET, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

		// External OES textures accept only clamp-to-edge wrapping, so both axes use it.
		GLES20.glTexParameterf(TEXTURE_TARGET, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(TEXTURE_TARGET, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		setTextureId(textures[0]);

		// The Surface is handed to the listener only after the texture id is set, so the listener
		// can draw into it straight away.
		surfaceTexture = new SurfaceTexture(textures[0]);
		surface = new Surface(surfaceTexture);
		surfaceListener.onSurfaceReady(surface);
	}
	@Override
	public void C() {
		int[] textureId = new int[1];
		textureId[0] = mTextureId;
		// This dereferences surface and surfaceTexture, so a must have run first.
		GLES20.glDeleteTextures(1, textureId, 0);
		surface.release();
		surfaceTexture.release();
	}

	@Override
	public void E() {
		surfaceTexture.release();
	}
	@Override
	public void D() {

	}
	public void updateFrame() {
		// The check skips calls made before a or after a release; updateTexImage must run on the
		// thread that owns the GL context.
		if (surfaceTexture != null && !surfaceTexture.isReleased()) {
			surfaceTexture.updateTexImage();
		}
	}

	public interface SurfaceListener {
		void onSurfaceReady(Surface surface);
	}
}
