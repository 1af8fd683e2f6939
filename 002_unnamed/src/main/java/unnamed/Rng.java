package unnamed;

import java.util.Random;

/** The random source the bots roll their moves and hits with. */
public final class Rng {
    public static Random random = new Random();
}
