package com.vivo.mobilead.unified;

/** An ad that takes part in bidding (the express view knows its ad by it). */
public interface IBidding {
}
