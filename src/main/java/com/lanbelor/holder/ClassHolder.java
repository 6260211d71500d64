package com.lanbelor.holder;

public class ClassHolder {
    /**
     * Starts as an empty array, so readers get length zero instead of null.
     */
    Class[] clzz = new Class[0];
}
