/*
 * Immutable event holding the clicked menu item's name, set once in the constructor.
 */
package com.veltavo.fusion.mobile.analytics.events;

public class MenuItemClickEvent {

    private final String itemName;

    public MenuItemClickEvent(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }
}
