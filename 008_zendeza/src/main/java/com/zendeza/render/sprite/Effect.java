package com.zendeza.render.sprite;

import com.zendeza.combat.weapon.Projectile;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

/**
 * An animated sprite: a square mesh turned towards the camera that shows one texture frame per
 * tick, for shells, explosions and muzzle flashes. It is hidden while it does not play. Also holds
 * the vector helpers the actors use.
 */
public final class Effect {

  private final Mesh        mesh;
  private final Texture2D[] frames;
  private final Camera      camera;
  private int               frame;
  private int               loops;
  private boolean           playing;

  /**
   * A new square, size / 4 units across, showing the given images. The projectile, if any, is
   * not kept.
   */
  public Effect(Image2D[] images, Camera camera, float size, Projectile projectile) {
    frames = new Texture2D[images.length];
    for (int i = 0; i < images.length; i++) {
      frames[i] = new Texture2D(images[i]);
      frames[i].setBlending(Texture2D.FUNC_REPLACE);
    }

    VertexArray corners = new VertexArray(4, 3, 2);
    corners.set(0, 4, new short[] { -1, -1, 0, 1, -1, 0, -1, 1, 0, 1, 1, 0 });
    VertexArray texels = new VertexArray(4, 2, 2);
    texels.set(0, 4, new short[] { 0, 1, 1, 1, 0, 0, 1, 0 });
    VertexBuffer vertices = new VertexBuffer();
    vertices.setPositions(corners, size / 8.0f, null);
    vertices.setTexCoords(0, texels, 1.0f, null);

    mesh = new Mesh(vertices, new TriangleStripArray(0, new int[] { 4 }), look(null));
    this.camera = camera;
    setUp();
  }

  /** A copy of another effect's mesh that shares its frames. */
  public Effect(Node template, Texture2D[] frames, Camera camera, Projectile projectile) {
    this.frames = frames;
    mesh = (Mesh) template.duplicate();
    mesh.setAppearance(0, look(((Mesh) template).getAppearance(0).getCompositingMode()));
    this.camera = camera;
    setUp();
  }

  /** Each effect gets its own appearance, so that each shows its own frame. */
  private static Appearance look(CompositingMode blending) {
    if (blending == null) {
      blending = new CompositingMode();
      blending.setBlending(CompositingMode.ALPHA);
    }
    Appearance appearance = new Appearance();
    appearance.setCompositingMode(blending);
    return appearance;
  }

  private void setUp() {
    mesh.setAlignment(camera, Node.Z_AXIS, null, Node.NONE);
    mesh.setPickingEnable(false);
    activate(false, 0);
  }

  public Node getNode() {
    return mesh;
  }

  public Texture2D[] getFrames() {
    return frames;
  }

  public int getLength() {
    return frames.length;
  }

  public boolean isPlaying() {
    return playing;
  }

  /** Starts the frames from the first one, to run loops times, or stops and hides them. */
  public void activate(boolean on, int loops) {
    playing = on;
    this.loops = loops;
    mesh.setRenderingEnable(on);
    setPosition(0);
  }

  /** Shows frame i; the next update shows it again and moves on. */
  public void setPosition(int i) {
    frame = i;
    mesh.getAppearance(0).setTexture(0, frames[i]);
  }

  public void setPosition(float x, float y, float z) {
    mesh.setTranslation(x, y, z);
  }

  /**
   * One tick: shows the current frame and steps on. After the last frame of the last loop the
   * effect stops and hides.
   */
  public void update() {
    if (!playing) {
      return;
    }
    if (frame >= frames.length) {
      if (--loops <= 0) {
        activate(false, 0);
        return;
      }
      frame = 0;
    }
    setPosition(frame++);
    mesh.align(camera);
  }

  /** The vector scaled to length 1; a zero vector stays zero. */
  public static float[] normalize(float[] v) {
    float len = (float) Math.sqrt(dot(v, v));
    if (len == 0.0f) {
      return new float[3];
    }
    return new float[] { v[0] / len, v[1] / len, v[2] / len };
  }

  public static float dot(float[] a, float[] b) {
    return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
  }

  public static float[] cross(float[] a, float[] b) {
    return new float[] { a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2],
        a[0] * b[1] - a[1] * b[0] };
  }
}
