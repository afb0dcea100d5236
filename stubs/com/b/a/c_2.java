package com.b.a;

/** Stand-in for the colour picker library (no registry serves it): the wheel's look. */
public class c_2 {

    public enum a {
        FLOWER
    }
}
