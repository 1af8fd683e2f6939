package unnamed;

/** Plays the animations of a level's props, a frame (50 ms) at a time. */
public final class AnimationManager {
    private static final int FRAME_MILLIS = 50;

    private static AnimationManager instance;

    private AnimationManager() {
    }

    public static AnimationManager getInstance() {
        if (instance == null) {
            instance = new AnimationManager();
        }
        return instance;
    }

    public final void update() {
        Prop[] props = SceneManager.getInstance().getLevel().props;
        if (props != null) {
            for (int i = 0; i < props.length; i++) {
                props[i].time += FRAME_MILLIS;
                props[i].node.animate(props[i].time);
            }
        }
    }
}
