package unnamed;

/** Level data (player, enemies, props, triggers, layers). */
public final class LevelData {
    public int flags = 0;
    public boolean visible = false;
    public int backgroundColor = 0xFF000000;
    public Entity actor;
    public Enemy[] pawns;
    public SceneObject[] props;
    public Door[] triggers;
    public NamedPosition[] sprites;
    public AxisTrack[] obstacles;
    public MeshData[] pickups;
    public Layer[] effects;
    public Layer[] overlays;
    public Stage[] decals;
    public String title, subtitle, caption, name;
    public float scale;
    /** Bots farther than this from the player (horizontally) keep their pose unanimated. */
    public float viewDistance = 30.0f;

    /** Clear all effect and overlay layers and reset the background color. */
    public final void reset() {
        // A null array is skipped, but every element of a non-null array must be non-null or
        // clear() throws.
        if (effects != null) {
            for (int i = 0; i < effects.length; i++) {
                effects[i].clear();
            }
        }
        if (overlays != null) {
            for (int i = 0; i < overlays.length; i++) {
                overlays[i].clear();
            }
        }
        // In ARGB, 0xFF000000 is fully opaque black, the same value the field starts with.
        this.backgroundColor = 0xFF000000;
    }
}
