package unnamed;

/** The player's options, kept while the game runs: music, vibration and difficulty (0 easy, 1 normal). */
public final class Settings {
    private static Settings instance;
    private boolean soundOn = true;
    private boolean vibrateOn = true;
    private int difficulty = 0;

    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    public final boolean isSoundOn() {
        return soundOn;
    }

    public final void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public final boolean isVibrateOn() {
        return vibrateOn;
    }

    public final void setVibrateOn(boolean vibrateOn) {
        this.vibrateOn = vibrateOn;
    }

    public final int getDifficulty() {
        return difficulty;
    }

    public final void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }
}
