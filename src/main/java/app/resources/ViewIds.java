/*
 * Android view id constants in the 0x7f09 type range. Each hex suffix spells the value: 0x7f09017a
 * is 2130706432 + 589824 + 378 = 2131296634. Most fields have constant initializers. Three are
 * filled in by the static block, which changes how code that references them compiles.
 */
package app.resources;

public final class ViewIds {
    public static final int viewId7f09017a = 2131296634;
    public static final int viewId7f0900c4 = 2131296452;
    public static final int viewId7f090314 = 2131297044;
    public static final int viewId7f090051 = 2131296337;
    public static final int viewId7f0900cc = 2131296460;
    public static final int viewId7f0901d3 = 2131296723;
    public static final int viewId7f0901f6 = 2131296758;
    public static final int viewId7f0901fb = 2131296763;
    public static final int viewId7f090114 = 2131296532;
    public static final int viewId7f0902e1 = 2131296993;
    public static final int viewId7f0901a2 = 2131296674;
    public static final int viewId7f090316 = 2131297046;
    public static final int viewId7f090118 = 2131296536;
    public static final int viewId7f09006d = 2131296365;
    public static final int viewId7f0901f9 = 2131296761;
    public static final int viewId7f090048 = 2131296328;
    public static final int viewId7f0900bb = 2131296443;
    public static final int viewId7f0900b9 = 2131296441;
    public static final int viewId7f0902e5 = 2131296997;
    public static final int viewId7f0901a4 = 2131296676;
    /**
     * No initializer here: the static block assigns it, so it is read at runtime rather than
     * inlined and cannot be used as a switch case label.
     */
    public static final int viewId7f0901c3;
    public static final int viewId7f090060 = 2131296352;
    public static final int viewId7f090053 = 2131296339;
    public static final int viewId7f090158 = 2131296600;
    public static final int viewId7f0900bd = 2131296445;
    public static final int viewId7f0901a1 = 2131296673;
    public static final int viewId7f0901a0 = 2131296672;
    public static final int viewId7f090050 = 2131296336;
    public static final int viewId7f090291 = 2131296913;
    public static final int viewId7f09004a = 2131296330;
    public static final int viewId7f09005e = 2131296350;
    public static final int viewId7f0900ba = 2131296442;
    public static final int viewId7f090241 = 2131296833;
    public static final int viewId7f0900b8 = 2131296440;
    public static final int viewId7f09011c = 2131296540;
    public static final int viewId7f090077 = 2131296375;
    public static final int viewId7f090305 = 2131297029;
    /**
     * Same deferred assignment as viewId7f0901c3; its value comes from entry 0x11e = 286, giving
     * 2131296542.
     */
    public static final int viewId7f09011e;
    public static final int viewId7f090052 = 2131296338;
    public static final int viewId7f0901f8 = 2131296760;
    public static final int viewId7f09019f = 2131296671;
    public static final int viewId7f0900bc = 2131296444;
    public static final int viewId7f090047 = 2131296327;
    public static final int viewId7f090049 = 2131296329;
    public static final int viewId7f090308 = 2131297032;
    public static final int viewId7f09005f = 2131296351;
    public static final int viewId7f09008b = 2131296395;
    public static final int viewId7f0901ec = 2131296748;
    public static final int viewId7f0901fa = 2131296762;
    public static final int viewId7f09011f = 2131296543;
    /**
     * Also assigned in the static block, from entry 0x117 = 279, which gives 2131296535.
     */
    public static final int viewId7f090117;
    public static final int viewId7f090108 = 2131296520;

    static {
        // A blank static final must be assigned exactly once before class initialization ends, or
        // compilation fails; entry 0x1c3 = 451 gives 2131296256 + 451 = 2131296707.
        viewId7f0901c3 = 2131296707;
        viewId7f09011e = 2131296542;
        viewId7f090117 = 2131296535;
    }
}
