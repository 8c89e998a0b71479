/* Stand-in for the FN SDK's order entity (a parameter type only). */
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNProduct {
}
