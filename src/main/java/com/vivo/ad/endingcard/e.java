package com.vivo.ad.endingcard;

/**
 * The ending card's touch callback; AdTouchListener only holds one (the type alone).
 */
public interface e {
}
