/*
 * Holds one Random shared by static access, such as FrameAnimation's shake jitter.
 */
package com.zendeza.util;

import java.util.Random;

public final class RandomHolder {
    
    public static Random random = new Random();
}
