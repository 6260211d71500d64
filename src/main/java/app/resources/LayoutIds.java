/*
 * Android layout resource ids in the 0x7f0c type range, following the standard package, type,
 * entry packing. Each name ends in its value in hex: 0x7f0c00a2 is 2130706432 + 786432 + 162 =
 * 2131493026.
 */
package app.resources;

public final class LayoutIds {
    public static final int layoutId7f0c00a2 = 2131493026;
    public static final int layoutId7f0c0098 = 2131493016;
    public static final int layoutId7f0c0088 = 2131493000;
    public static final int layoutId7f0c0099 = 2131493017;
    public static final int layoutId7f0c009b = 2131493019;
    public static final int layoutId7f0c009d = 2131493021;
    public static final int layoutId7f0c008f = 2131493007;
    public static final int layoutId7f0c0083 = 2131492995;
    public static final int layoutId7f0c0095 = 2131493013;
    public static final int layoutId7f0c0093 = 2131493011;
    public static final int layoutId7f0c008e = 2131493006;
    public static final int layoutId7f0c008a = 2131493002;
    public static final int layoutId7f0c00a1 = 2131493025;
    public static final int layoutId7f0c0097 = 2131493015;
    public static final int layoutId7f0c00b8 = 2131493048;
    public static final int layoutId7f0c0087 = 2131492999;
    public static final int layoutId7f0c0086 = 2131492998;
    public static final int layoutId7f0c008b = 2131493003;
    public static final int layoutId7f0c0094 = 2131493012;
    public static final int layoutId7f0c0092 = 2131493010;
    public static final int layoutId7f0c009e = 2131493022;
    public static final int layoutId7f0c0090 = 2131493008;
    public static final int layoutId7f0c009f = 2131493023;
    public static final int layoutId7f0c0089 = 2131493001;
    public static final int layoutId7f0c00a3 = 2131493027;
    /**
     * Declared without an initializer, so this field is not a compile-time constant: callers read
     * it at runtime instead of inlining it, and it cannot serve as a switch case label.
     */
    public static final int layoutId7f0c0096;
    public static final int layoutId7f0c0060 = 2131492960;
    public static final int layoutId7f0c0084 = 2131492996;
    public static final int layoutId7f0c008c = 2131493004;
    public static final int layoutId7f0c0091 = 2131493009;
    public static final int layoutId7f0c00a0 = 2131493024;
    public static final int layoutId7f0c009c = 2131493020;
    public static final int layoutId7f0c009a = 2131493018;

    static {
        // Assigned exactly once during class initialization; entry 0x96 is 150, so 2131492864 +
        // 150 = 2131493014.
        layoutId7f0c0096 = 2131493014;
    }
}
