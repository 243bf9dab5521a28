package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Polyline (not served): a line overlay; only its type is used
 * (click listener).
 */
public final class Polyline extends Overlay {

    Polyline() {
    }
}
