package com.example.boleme.model.home;

/**
 * Payload of HomeApiService.getOrderInfoData; no field is read yet.
 */
public class OrderInfoModel {
}
