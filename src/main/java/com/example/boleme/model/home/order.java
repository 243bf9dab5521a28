/*
 * Declares an empty class with no fields or methods.
 */
package com.example.boleme.model.home;

public class order {
}
