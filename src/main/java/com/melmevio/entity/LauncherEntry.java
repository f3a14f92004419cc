package com.melmevio.entity;

/**
 * Entry in LauncherInfo.list. No caller reads a field of it yet, so it declares none.
 */
public class LauncherEntry {
}
