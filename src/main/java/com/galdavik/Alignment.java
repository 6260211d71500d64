/*
 * Signed alignment codes: -1 is left or bottom, 0 centre, 1 right or top.
 */
package com.galdavik;

public @interface Alignment {
    int RIGHT = 1;
    int LEFT = -1;
    int BOTTOM = -1;
    int CENTER = 0;
    int TOP = 1;
    int DEFAULT_y = TOP;
    int DEFAULT_X = LEFT;
}
