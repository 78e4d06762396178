package render;

/**
 * Parameters of a camera filter; each filter of MagicFilterFactory is one kind.
 */
public class RenderParams {
}
