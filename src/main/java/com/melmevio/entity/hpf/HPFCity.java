package com.melmevio.entity.hpf;

/**
 * City in the list of HPFGetCitiesResp. No caller reads a field of it yet, so it declares none.
 */
public class HPFCity {
}
