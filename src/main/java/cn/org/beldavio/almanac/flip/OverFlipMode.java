package cn.org.beldavio.almanac.flip;

/**
 * How a FlipView answers a flip past its first or last page.
 */
public enum OverFlipMode {
    GLOW, RUBBER_BAND
}
