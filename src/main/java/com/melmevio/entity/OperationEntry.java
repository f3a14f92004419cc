package com.melmevio.entity;

/**
 * Advertisement in OperationAdvertise. No caller reads a field of it yet, so it declares none.
 */
public class OperationEntry {
}
