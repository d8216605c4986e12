// Replacement for the colour-wheel renderer factory under its second name (unserved library): the same as rendering.RendererFactory.
package helpers;

import wheelrenderer.WheelRenderer;

public final class RendererFactory {
    public static WheelRenderer create(int type) {
        return rendering.RendererFactory.create(type);
    }
}
