package com.zendeza.core;

import java.util.Random;

/**
 * The one random source shared by the AI, the enemies and the player's recoil.
 */
public final class Rng {
    public static Random random = new Random();
}
