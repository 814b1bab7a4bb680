/*
 * Declares an empty class with no fields or methods.
 */
package com.bravatra.newimm.bean;

public class NewTypeStockInfo {
}
