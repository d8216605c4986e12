// Replacement for the colour-wheel renderer factory (unserved library): every wheel type gets the dotted wheel.
package rendering;

import wheelrenderer.WheelRenderer;

public final class RendererFactory {
    public static WheelRenderer create(int type) {
        return new WheelRenderer();
    }
}
