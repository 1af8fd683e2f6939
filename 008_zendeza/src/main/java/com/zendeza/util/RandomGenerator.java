package com.zendeza.util;

import java.util.Random;

/**
 * Random numbers for the phone ID that the registration record holds.
 */
public final class RandomGenerator extends Random {
}
