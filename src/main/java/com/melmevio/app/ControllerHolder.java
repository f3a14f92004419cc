/*
 * Holds one ActivityStack, created when this class is first initialized.
 */
package com.melmevio.app;

class ControllerHolder {

  final static ActivityStack appController = new ActivityStack();
}
