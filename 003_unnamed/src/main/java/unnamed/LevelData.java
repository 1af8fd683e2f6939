/*
 * Plain holder for one level's data; other code fills the fields, and the constructor only sets
 * lives to 1 and maxValue to 999999.
 */
package unnamed;

public final class LevelData {
    public int lives;
    public int maxValue;
    public int timeLimit;
    public int rows;
    public int columns;
    public int speed;
    public int score;
    public int[][][] tiles;
    public int[][] links;
    public String[] labels;
    public String title;
    public int index;

    public LevelData() {
        lives = 1;
        maxValue = 999999;
    }
}
