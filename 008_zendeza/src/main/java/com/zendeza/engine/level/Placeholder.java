/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.zendeza.engine.level;

public class Placeholder {
}
