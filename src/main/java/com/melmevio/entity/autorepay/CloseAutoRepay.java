/*
 * Empty class with no fields or methods; CloseAutoRepayResp uses it as its data type.
 */
package com.melmevio.entity.autorepay;

public class CloseAutoRepay {

}
