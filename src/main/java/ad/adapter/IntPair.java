/*
 * Holds a mutable pair of ints, a width and a height, as public fields.
 */
package ad.adapter;

public class IntPair {
    public int width;
    public int height;

    public IntPair(int width, int height) {
        this.height = height;
        this.width = width;
    }
}
