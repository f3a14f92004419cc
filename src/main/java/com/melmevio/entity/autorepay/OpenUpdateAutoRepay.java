/*
 * Empty class with no fields or methods; OpenUpdateAutoRepayResp uses it as the type of its data
 * field.
 */
package com.melmevio.entity.autorepay;

public class OpenUpdateAutoRepay {

}
