// Stand-in for SVGAPlayer's parsed animation (type only; no SVGA parsing or playback here).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
