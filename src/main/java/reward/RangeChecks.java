/*
 * Tests for the inclusive range 1 to 9; for example, 0 and 10 fail.
 */
package reward;

public class RangeChecks {
    /**
     * 检查参数是否合法
     */
    public static boolean isInRange(int value) {
        return !(value < 1 || value > 9);

    }
}
