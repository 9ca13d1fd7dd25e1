/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.fentedex.electrocar.bean;

public class IsReadCount {
}
