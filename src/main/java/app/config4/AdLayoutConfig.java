/*
 * Immutable layout settings built from a Builder. The constructor also derives a string copy of
 * children and three sums from x, y, rows and cols.
 */
package app.config4;

import org.json.JSONArray;

public class AdLayoutConfig {

    public static final String DEFAULT_NAME = null;

    public final int id;
    public final String name;
    public final JSONArray children;
    /**
     * children 的字符串形式
     */
    public final String childrenJson;
    public final int x;
    public final int y;
    public final int rows;
    public final int cols;
    public final int sizeType;
    public final int flag;
    public final JSONArray items;
    /**
     * cols 小于0时为-1
     */
    public final int total;
    public final int cellCount;
    public final int rowCount;

    public AdLayoutConfig(Builder builder) {
        id = builder.id;
        name = builder.name;
        children = builder.children;
        // childrenJson is null when children is null, because DEFAULT_NAME is null.
        childrenJson = children != null ? children.toString() : DEFAULT_NAME;
        x = builder.x;
        y = builder.y;
        rows = builder.rows;
        cols = builder.cols;
        sizeType = builder.sizeType;
        flag = builder.flag;
        items = builder.items;
        // Negative cols sets total to -1; otherwise total = x + y + cols * (rows + y). For
        // example, x=1, y=2, rows=3, cols=4 gives 1 + 2 + 4*5 = 23. cellCount and rowCount reuse
        // the same partial sums, 3 and 5 here.
        if (cols < 0) {
            total = -1;
        } else {
            total = x + y + cols * (rows + y);
        }
        cellCount = x + y;
        rowCount = rows + y;
    }

    public static class Builder {
        public int id;
        public String name;
        public JSONArray children;
        public int x;
        public int y;
        public int rows;
        public int cols;
        /**
         * sizeType defaults to 1 when a caller leaves it unset.
         */
        public int sizeType = 1;
        public int flag;
        public JSONArray items;

        public AdLayoutConfig build() {
            return new AdLayoutConfig(this);
        }
    }
}
