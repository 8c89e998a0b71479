/* Stand-in for an FN SDK listener type (a parameter type only). */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitDialogListener {
}
