/*
 * Declares an empty class with no fields, methods or stored state.
 */
package com.example.boleme.model.home;

public class HomeEntity {
}
