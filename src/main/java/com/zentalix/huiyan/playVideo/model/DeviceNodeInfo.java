/*
 * Plain holder for a device node with a name, an int parent and an int total.
 */
package com.zentalix.huiyan.playVideo.model;

public class DeviceNodeInfo {

    /**
     * These fields have package access, so classes in this package can read and write them
     * directly without the setters.
     */
    String name;
    int parent;
    int total;

    public String getName() {
        return name;
    }

    public int getParent() {
        return parent;
    }

    public int getTotal() {
        return total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
