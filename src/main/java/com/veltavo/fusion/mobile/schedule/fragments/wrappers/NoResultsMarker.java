/*
 * Empty class with no fields or methods; its instances carry meaning only through their type.
 */
package com.veltavo.fusion.mobile.schedule.fragments.wrappers;

public class NoResultsMarker {
}
