/*
 * Event type codes for MsgEvent.type, grouped in hundreds by the request they belong to.
 */
package com.example.boleme.constant;

/**
 * Event types carried in MsgEvent.type. The hundreds follow the request code the event is sent
 * with: 2 orders (201 is "order added"), 3 buildings, 4 schemes, 5 the order list.
 */
public class MsgConstant {

    /**
     * 202 sits in the order group, next to 201 for an added order.
     */
    public static final int TYPE_ORDER_DELETE = 202;

    /**
     * Codes 301 to 304 all belong to request group 3, the buildings.
     */
    public static final int TYPE_BUILDING_ADD = 301;
    public static final int TYPE_BUILDING_ADD_SINGLE = 302;
    public static final int TYPE_BUILDING_MAP_CHANGE = 303;
    public static final int TYPE_BUILDING_REMOVE = 304;

    /**
     * Codes 401 to 404 belong to the schemes.
     */
    public static final int TYPE_SCHEME_ADD = 401;
    public static final int TYPE_SCHEME_DELETE = 402;
    public static final int TYPE_SCHEME_POINT_ADD = 403;
    public static final int TYPE_SCHEME_POINT_DELETE = 404;

    /**
     * The order list's refresh event, the only code in group 5.
     */
    public static final int TYPE__MEDIA_REFRESH = 501;
}
