/*
 * Declares a package-private class with no members.
 */
package com.melmevio.app;

class EmptyHolder {
}
