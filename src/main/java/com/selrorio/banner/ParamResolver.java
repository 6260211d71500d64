package com.selrorio.banner;

import com.ads.mediation.AdRequest;

/**
 * Maps an ad request to an int; implementations define the mapping.
 */
public interface ParamResolver {
    int resolveSize(AdRequest request);
}
