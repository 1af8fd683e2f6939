package unnamed;

/**
 * One level: its scene file and far clip, its intro and outro scenes, the player, the creatures,
 * the items to pick up and the animated props, and its tutorial: the actors, each walking to its
 * marker, with actorIndex the one that walks now. A level without a tutorial has no actors.
 */
public final class Level {
    public String scene;
    public float farClip;
    public Cutscene[] introScenes;
    public Cutscene[] outroScenes;
    public Entity player;
    public Enemy[] enemies;
    public Pickup[] pickups;
    public Actor[] actors = new Actor[0];
    public int actorIndex;
    public Prop[] props;
    public Marker[] markers;

    /** Rewinds the intro and outro scenes, so the level plays them again. */
    public final void reset() {
        if (introScenes != null) {
            for (int i = 0; i < introScenes.length; i++) {
                introScenes[i].reset();
            }
        }
        if (outroScenes != null) {
            for (int i = 0; i < outroScenes.length; i++) {
                outroScenes[i].reset();
            }
        }
    }
}
