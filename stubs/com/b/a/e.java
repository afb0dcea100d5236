package com.b.a;

/** Stand-in for the colour picker library (no registry serves it): told each colour picked. */
public interface e {

    void a(int selectedColor);
}
