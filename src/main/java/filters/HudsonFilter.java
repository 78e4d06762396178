/*
 * Adds nothing to render.RenderParams; it differs from it only by type.
 */
package filters;

public class HudsonFilter extends render.RenderParams {
}
