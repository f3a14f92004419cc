package com.melmevio.entity;

/**
 * Payload of StopServiceBulliteJsonResp. No caller reads a field of it yet, so it declares none.
 */
public class StopServiceBulliteEntry {
}
