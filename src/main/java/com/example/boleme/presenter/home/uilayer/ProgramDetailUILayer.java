/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.example.boleme.presenter.home.uilayer;

public class ProgramDetailUILayer {
}
