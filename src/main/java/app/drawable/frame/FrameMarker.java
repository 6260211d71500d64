package app.drawable.frame;

/** Marks the callback of a payment sub-result query; its calls are made from native code. */
public interface FrameMarker {
}
