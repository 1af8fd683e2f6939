package unnamed;

/**
 * One scripted shot of a level's intro or outro: for a number of frames the player is moved and
 * turned by a fixed step each frame. The id tells the scene apart (an outro's scene 9 plays only
 * when the level was lost).
 */
public final class Cutscene {
    public final int id;
    public boolean finished;
    private final int frames;
    private final float[] move;
    private final float turn;
    private int frame;

    public Cutscene(int id, int frames, float[] move, float turn) {
        this.id = id;
        this.frames = frames;
        this.move = move;
        this.turn = turn;
    }

    /** Plays one frame. */
    public final void play() {
        if (finished) {
            return;
        }
        Entity player = SceneManager.getInstance().getLevel().player;
        float[] position = player.getPosition();
        for (int i = 0; i < 3; i++) {
            position[i] += move[i];
        }
        player.turn(turn);
        frame++;
        if (frame >= frames) {
            finished = true;
        }
    }

    public final void reset() {
        frame = 0;
        finished = false;
    }
}
